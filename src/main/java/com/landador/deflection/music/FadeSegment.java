package com.landador.deflection.music;

/**
 * Pooled event type used for color segments without a nested entry.
 */
public class FadeSegment extends PooledSegment {}
