/*
 * Event posted for a segment whose nested entry type is 2.
 */
package com.landador.deflection.music;

public class IntroSegment extends PooledSegment {}
