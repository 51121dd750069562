/*
 * Holds one spline piece of a stroke path. Its control points feed a Catmull-Rom spline, and
 * sampleTo turns some fraction of that spline into a flat list of x,y vertices. Stroke fills the
 * points and sets the length and share, then calls sampleTo as progress changes. reset returns the
 * points to the pool and restores the unsampled state, so the pooled object can be reused.
 */
package com.landador.deflection.path;

import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.badlogic.gdx.utils.Pools;

public class PathSegment implements Poolable
{

    public float length;
    /**
     * This segment's length divided by the stroke's total length; Stroke sets it again whenever a
     * segment is finished.
     */
    public float share;
    /**
     * A value of -1 means nothing is sampled, which matches the clear case, so a second clear
     * returns early.
     */
    public float lastFraction;
    public FloatArray vertices;
    public Array<Vector2> controlPoints;
    CatmullRomSpline spline;

    private PathSegment(byte unused) {
        this.lastFraction = -1.0f;
        this.vertices = new FloatArray();
        this.controlPoints = new Array(true, 2, Vector2.class);
        this.spline = new CatmullRomSpline();
    }

    public PathSegment() {
        this((byte)0);
    }

    // Rebuilds the vertex list up to the given fraction of the spline; a negative fraction clears it.
    public final void sampleTo(float fraction, final int subdivisions) {
        // The same fraction asked for twice is skipped, within the float tolerance.
        if (MathUtils.isEqual(fraction, this.lastFraction)) {
            return;
        }
        if (fraction < 0.0f) {
            this.vertices.size = 0;
            this.lastFraction = fraction;
        } else {
            this.vertices.size = 0;
            this.lastFraction = fraction;
            final Vector2 point = Pools.obtain(Vector2.class);
            // The step count grows with this segment's share: 100 subdivisions, share 0.5 and
            // fraction 1 give 50 steps of 0.02. With 0 steps the step is infinite, so only the
            // start and end points are added.
            final int steps = (int)(subdivisions * this.share * fraction);
            final float step = fraction / steps;
            float position = 0.0f;
            int i = 0;
            while (i <= steps && position < fraction) {
                this.spline.valueAt(point, position);
                this.vertices.add(point.x, point.y);
                position += step;
                ++i;
            }
            // Adds the exact end point once stepping has reached it, within the tolerance, or
            // passed it.
            if (position > fraction || MathUtils.isEqual(position, fraction)) {
                this.spline.valueAt(point, fraction);
                this.vertices.add(point.x, point.y);
            }
            Pools.free(point);
        }
    }

    @Override
    public final void reset() {
        for (int i = this.controlPoints.size - 1; i >= 0; --i) {
            // Points are zeroed before they go back to the shared Vector2 pool.
            Pools.free(this.controlPoints.items[i].set(0.0f, 0.0f));
        }
        this.length = 0.0f;
        this.share = 0.0f;
        this.controlPoints.clear();
        this.vertices.size = 0;
        this.lastFraction = -1.0f;
    }
}
