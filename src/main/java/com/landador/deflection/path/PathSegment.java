package com.landador.deflection.path;

import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.math.am;
import com.badlogic.gdx.utils.bi;
import com.badlogic.gdx.utils.bj;

public class PathSegment implements bi
{

    public float length;
    public float density;
    public float lastFraction;
    public com.badlogic.gdx.utils.k vertices;
    public com.badlogic.gdx.utils.a_2<am> controlPoints;
    com.badlogic.gdx.math.b_2 spline;

    private PathSegment(byte unused) {
        this.lastFraction = -1.0f;
        this.vertices = new com.badlogic.gdx.utils.k();
        this.controlPoints = new com.badlogic.gdx.utils.a_2(true, 2, am.class);
        this.spline = new com.badlogic.gdx.math.b_2();
    }

    public PathSegment() {
        this((byte)0);
    }

    // Rebuilds the vertex list up to the given fraction of the spline; a negative fraction clears it.
    public final void sampleTo(float fraction, final int subdivisions) {
        // Resampling at an unchanged fraction is skipped, so repeated calls with the same progress
        // cost nothing.
        if (ae.b(fraction, this.lastFraction)) {
            return;
        }
        if (fraction < 0.0f) {
            this.vertices.b = 0;
            this.lastFraction = fraction;
        } else {
            this.vertices.b = 0;
            this.lastFraction = fraction;
            final am point = (am)bj.b(am.class);
            // Step count scales with this segment's share and the fraction, e.g. 100 × 0.5 × 0.5
            // gives 25 steps.
            final int steps = (int)(subdivisions * this.density * fraction);
            // When steps is 0, step becomes infinite or NaN and only the start point is drawn.
            final float step = fraction / steps;
            float position = 0.0f;
            int i = 0;
            while (i <= steps && position < fraction) {
                this.spline.a(point, position);
                this.vertices.a(point.d, point.e);
                position += step;
                ++i;
            }
            // Adds the exact end point once stepping has reached it, within the tolerance, or
            // passed it.
            if (position > fraction || ae.b(position, fraction)) {
                this.spline.a(point, fraction);
                this.vertices.a(point.d, point.e);
            }
            // The scratch point goes back to the pool on every sampling path.
            bj.a(point);
        }
    }

    @Override
    public final void a() {
        for (int i = this.controlPoints.b - 1; i >= 0; --i) {
            // Points are zeroed before returning to the pool, so reused points start clean.
            bj.a(((am[])this.controlPoints.a)[i].b(0.0f, 0.0f));
        }
        this.length = 0.0f;
        this.density = 0.0f;
        this.controlPoints.d();
        this.vertices.b = 0;
        this.lastFraction = -1.0f;
    }
}
