/*
 * Fallback event, posted when no other segment event type matches.
 */
package com.landador.deflection.music;

public class OutroSegment extends PooledSegment {}
