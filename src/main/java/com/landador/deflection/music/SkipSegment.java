/*
 * Event posted for a segment whose nested entry type is 1.
 */
package com.landador.deflection.music;

public class SkipSegment extends PooledSegment {}
