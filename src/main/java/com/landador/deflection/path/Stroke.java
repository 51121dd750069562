/*
 * A pooled entity component that holds a path made of spline segments and reveals part of it by a
 * progress value from 0 to 1. addPoints puts points into an open segment. finishSegment closes
 * that segment by building its spline, measuring its length and recomputing every segment's share
 * of the total. setProgress then walks the segments in order: earlier ones are drawn fully, the
 * one holding the progress is drawn partly, and the rest are cleared.
 */
package com.landador.deflection.path;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.Vector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.badlogic.gdx.utils.Pools;

public class Stroke implements Component, Poolable
{
    public static final ComponentMapper MAPPER;
    public Array<PathSegment> segments;
    public float progress;
    public float totalLength;
    public float minX;
    public float maxX;
    public float minY;
    public float maxY;
    public float pivotX;
    public float pivotY;
    /**
     * The sample count for the whole stroke; each segment gets a part in proportion to its share,
     * and reset sets it back to 100.
     */
    public int subdivisions;
    public TweenCallback onChange;
    /**
     * StrokeResetAction sets this to null when its tween fires.
     */
    public Tween current;
    private PathSegment activeSegment;
    public Color color;
    
    protected Stroke()
    {
        super();
        this.color = new Color(Color.WHITE);
        this.reset();
    }

    public final Stroke addPoints(final float... coordinates) {
        // The first call after construction, reset or finishSegment opens a new pooled segment,
        // and later calls add to it.
        if (this.activeSegment == null) {
            this.activeSegment = Pools.obtain(PathSegment.class);
            this.segments.add(this.activeSegment);
        }
        final PathSegment segment = this.activeSegment;
        // Reads the values as x, y pairs, so a trailing odd value is ignored.
        for (int last = coordinates.length - 1, i = 0; i < last; i += 2) {
            segment.controlPoints.add(Pools.obtain(Vector2.class).set(coordinates[i], coordinates[i + 1]));
        }
        return this;
    }
    
    public final Stroke finishSegment()
    {
        final PathSegment segment = this.activeSegment;
        final CatmullRomSpline spline = segment.spline;
        final Vector[] points = segment.controlPoints.toArray();
        // The spline's scratch vectors are copied from the first point once and kept while the
        // segment is reused, so at least one point is needed.
        if (spline.tmp == null) {
            spline.tmp = points[0].cpy();
        }
        if (spline.tmp2 == null) {
            spline.tmp2 = points[0].cpy();
        }
        if (spline.tmp3 == null) {
            spline.tmp3 = points[0].cpy();
        }
        spline.controlPoints = points;
        spline.continuous = false;
        // Not continuous, so four points give a single span and fewer give none.
        spline.spanCount = points.length - 3;
        // Four samples per control point: 6 points give 24 samples at t = 0, 1/23 and so on up to
        // 1.
        final int samples = segment.controlPoints.size * 4;
        float length = 0.0f;
        // Approximates the segment length by summing distances between sampled points.
        for (int i = 0; i < samples; ++i) {
            spline.tmp2.set(spline.tmp3);
            spline.valueAt(spline.tmp3, i / (samples - 1.0f));
            if (i > 0) {
                length += spline.tmp2.dst(spline.tmp3);
            }
        }
        segment.length = length;
        this.totalLength += this.activeSegment.length;
        for (int j = this.segments.size - 1; j >= 0; --j) {
            // Every share is recomputed because the total changed: lengths 30 and 10 give shares
            // 0.75 and 0.25.
            this.segments.items[j].share = this.segments.items[j].length / this.totalLength;
        }
        this.activeSegment = null;
        return this;
    }
    
    public final void setProgress(float progress) {
        this.progress = progress;
        final int count = this.segments.size;
        if (count != 0) {
            boolean reached = false;
            for (int i = 0; i < count; ++i) {
                final PathSegment segment = this.segments.items[i];
                if (reached) {
                    segment.sampleTo(-1.0f, this.subdivisions);
                }
                else if (segment.share < progress) {
                    segment.sampleTo(1.0f, this.subdivisions);
                    progress -= segment.share;
                }
                else {
                    segment.sampleTo(progress / segment.share, this.subdivisions);
                    reached = true;
                }
            }
        }
    }

    @Override
    public final void reset() {
        // The segment array is built once and kept; color, progress, bounds and pivot are not
        // touched by reset.
        if (this.segments != null) {
            for (int i = this.segments.size - 1; i >= 0; --i) {
                this.segments.items[i].reset();
            }
            this.segments.clear();
        }
        else {
            this.segments = new Array(true, 16, PathSegment.class);
        }
        this.activeSegment = null;
        this.totalLength = 0.0f;
        this.subdivisions = 100;
    }
    
    static {
        MAPPER = ComponentMapper.getFor(Stroke.class);
    }
}
