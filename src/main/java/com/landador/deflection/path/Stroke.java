package com.landador.deflection.path;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.al;
import com.badlogic.gdx.math.am;
import com.badlogic.gdx.utils.bi;
import com.badlogic.gdx.utils.bj;

public class Stroke implements com.badlogic.a.a.a_2, bi
{
    public static final com.badlogic.a.a.b_2 LOG;
    public com.badlogic.gdx.utils.a_2<PathSegment> segments;
    public float progress;
    public float totalLength;
    public float thickness;
    public float spacing;
    public float speed;
    public float fadeStart;
    public float fadeEnd;
    public float curvature;
    public int subdivisions;
    public a.a.h onChange;
    public a.a.d current;
    private PathSegment activeSegment;
    public Color color;
    
    protected Stroke()
    {
        super();
        this.color = new Color(Color.WHITE);
        this.a();
    }

    public final Stroke addPoints(final float... coordinates) {
        if (this.activeSegment == null) {
            this.activeSegment = (PathSegment)bj.b(PathSegment.class);
            this.segments.a(this.activeSegment);
        }
        final PathSegment segment = this.activeSegment;
        // Reads coordinates as x,y pairs; an odd trailing value is ignored, e.g. five values add
        // two points.
        for (int last = coordinates.length - 1, i = 0; i < last; i += 2) {
            segment.controlPoints.a(((am)bj.b(am.class)).b(coordinates[i], coordinates[i + 1]));
        }
        return this;
    }
    
    public final Stroke normalize()
    {
        final PathSegment segment = this.activeSegment;
        final com.badlogic.gdx.math.b_2 spline = segment.spline;
        final al[] points = (al[])segment.controlPoints.e();
        // Missing scratch vectors are created from the first point, so at least one control point
        // must have been added.
        if (spline.d == null) {
            spline.d = points[0].a();
        }
        if (spline.e == null) {
            spline.e = points[0].a();
        }
        if (spline.f == null) {
            spline.f = points[0].a();
        }
        spline.a = points;
        spline.b = false;
        // The span count is points minus 3, so a segment needs four or more control points to
        // measure.
        spline.c = points.length - 3;
        final com.badlogic.gdx.math.b_2 measured = segment.spline;
        // Four samples per control point, e.g. 6 points give 24 samples over positions 0 to 1.
        final int samples = segment.controlPoints.b * 4;
        float length = 0.0f;
        // Approximates the segment length by summing distances between sampled points.
        for (int i = 0; i < samples; ++i) {
            // Keeps the previous sample before overwriting it, so each step adds one chord length.
            measured.e.a(measured.f);
            measured.a(measured.f, i / (samples - 1.0f));
            if (i > 0) {
                length += measured.e.c(measured.f);
            }
        }
        segment.length = length;
        this.totalLength += this.activeSegment.length;
        // Every segment's share is recomputed, since totalLength grows with each added segment.
        for (int j = this.segments.b - 1; j >= 0; --j) {
            ((PathSegment[])this.segments.a)[j].density = ((PathSegment[])this.segments.a)[j].length / this.totalLength;
        }
        // Clearing this makes the next addPoints start a new segment.
        this.activeSegment = null;
        return this;
    }
    
    public final void setProgress(float progress) {
        this.progress = progress;
        final int count = this.segments.b;
        if (count != 0) {
            boolean reached = false;
            for (int i = 0; i < count; ++i) {
                final PathSegment segment = ((PathSegment[])this.segments.a)[i];
                if (reached) {
                    segment.sampleTo(-1.0f, this.subdivisions);
                }
                else if (segment.density < progress) {
                    segment.sampleTo(1.0f, this.subdivisions);
                    progress -= segment.density;
                }
                else {
                    // Remaining progress scaled to this segment, e.g. 0.1 left of a 0.4 share
                    // draws 0.25 of it.
                    segment.sampleTo(progress / segment.density, this.subdivisions);
                    reached = true;
                }
            }
        }
    }

    @Override
    public final void a() {
        if (this.segments != null) {
            for (int i = this.segments.b - 1; i >= 0; --i) {
                ((PathSegment[])this.segments.a)[i].a();
            }
            // Segments are reset before the list is cleared so their pooled points are returned.
            this.segments.d();
        }
        else {
            this.segments = new com.badlogic.gdx.utils.a_2(true, 16, PathSegment.class);
        }
        this.activeSegment = null;
        this.totalLength = 0.0f;
        this.subdivisions = 100;
    }
    
    static {
        LOG = com.badlogic.a.a.b_2.a(Stroke.class);
    }
}
