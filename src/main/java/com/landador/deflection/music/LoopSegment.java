/*
 * Event posted for a segment whose nested entry type is 4.
 */
package com.landador.deflection.music;

public class LoopSegment extends PooledSegment {}
