package com.landador.deflection.music;

/**
 * Pooled event type used for effect segments (a non-zero effect type) without a nested entry.
 */
public class FadeSegment extends PooledSegment {}
