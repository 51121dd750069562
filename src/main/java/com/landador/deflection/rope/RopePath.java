/*
 * Builds and reshapes a rope outline stored in a shared Rope state: a centre line of x,y points,
 * inner interference edges and outer glow edges on both sides, per-point widths and a bounding
 * box. initRope lays a straight rope between anchorA and anchorB; bend, bendToArc and bendToRadius
 * redraw it as a circular arc through both anchors, and wrapCircle draws a closed circle around a
 * given centre. Caps are built afterwards from the first and last centre and glow points. initRope
 * must run before bend, because it sets chordNormal, the centre midpoint and the degenerate flag
 * that bend reads. The public vectors such as tangent and sideA are reused as scratch, so after a
 * call they hold leftovers of its last step.
 */
package com.landador.deflection.rope;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.FloatArray;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.path.Rope;

public final class RopePath {
    public Rope state;
    private final DeflectionGame game;

    public final Vector2 anchorA = new Vector2();
    public final Vector2 anchorB = new Vector2();
    private final Matrix3 stepRotation = new Matrix3();
    private final Matrix3 baseRotation = new Matrix3();
    public final Vector2 tangent = new Vector2();
    public final Vector2 sideA = new Vector2();
    private final Vector2 sideB = new Vector2();
    private final Vector2 outerA = new Vector2();
    private final Vector2 outerB = new Vector2();
    public final Vector2 center = new Vector2();
    public final Vector2 arcPoint = new Vector2();
    /**
     * Unit normal of the chord, set only by initRope; bend moves the bend point along it.
     */
    private Vector2 chordNormal = new Vector2();
    /**
     * Angles in degrees, in the range Vector2.angle returns, of anchorA and anchorB seen from the
     * arc centre; set by bend.
     */
    public float leftAngle;
    public float rightAngle;
    /**
     * Set only when bend is called with flag bit 1, so it keeps its old value otherwise.
     */
    public float sag;

    public RopePath(DeflectionGame game, Rope state) {
        this.game = game;
        this.state = state;
        // Overwrites any outer half-width already in the state with the configured one.
        this.state.outerHalfWidth = game.gameSettings.ropeOuterHalfWidth;
    }

    // Recomputes the bounding box over all outline point lists.
    private void updateBounds() {
        // Bounds stay at zero when every outline list is empty, because the else branch returns
        // before any expansion.
        state.minX = state.maxX = 0;
        state.minY = state.maxY = 0;
        // Seeding from a real point of the first non-empty list keeps the origin out of the box
        // when the rope lies away from it.
        if (state.linePoints.size > 0) {
            state.minX = state.maxX = state.linePoints.items[0];
            state.minY = state.maxY = state.linePoints.items[1];
        } else if (state.leftGlowEdge.size > 0) {
            state.minX = state.maxX = state.leftGlowEdge.items[0];
            state.minY = state.maxY = state.leftGlowEdge.items[1];
        } else if (state.rightGlowEdge.size > 0) {
            state.minX = state.maxX = state.rightGlowEdge.items[0];
            state.minY = state.maxY = state.rightGlowEdge.items[1];
        } else if (state.leftInterferenceEdge.size > 0) {
            state.minX = state.maxX = state.leftInterferenceEdge.items[0];
            state.minY = state.maxY = state.leftInterferenceEdge.items[1];
        } else if (state.rightInterferenceEdge.size > 0) {
            state.minX = state.maxX = state.rightInterferenceEdge.items[0];
            state.minY = state.maxY = state.rightInterferenceEdge.items[1];
        } else {
            return;
        }
        expandBounds(state.linePoints.size, state.linePoints.items);
        expandBounds(state.leftGlowEdge.size, state.leftGlowEdge.items);
        expandBounds(state.rightGlowEdge.size, state.rightGlowEdge.items);
        expandBounds(state.leftInterferenceEdge.size, state.leftInterferenceEdge.items);
        expandBounds(state.rightInterferenceEdge.size, state.rightInterferenceEdge.items);
    }

    /**
     * Points are stored flat as x,y pairs: even indexes feed minX/maxX as the x range, odd ones
     * feed minY/maxY as the y range.
     */
    private void expandBounds(int count, float[] pts) {
        if (count <= 0) { return; }
        // The loop advances two floats per pass, the ++ plus the idx += 1 below, so count must be
        // the float count of whole pairs. Example: seeded at (3,4), the pair (-1,7) lowers minX to
        // -1 and raises maxY to 7.
        for (int idx = 0; idx < count; idx++) {
            int idy = idx + 1;
            // The else-if is enough because the box is seeded with a real point, so a value below
            // min cannot also be above max.
            if (pts[idx] < state.minX) {
                state.minX = pts[idx];
            } else if (pts[idx] > state.maxX) {
                state.maxX = pts[idx];
            }
            if (pts[idy] < state.minY) {
                state.minY = pts[idy];
            } else if (pts[idy] > state.maxY) {
                state.maxY = pts[idy];
            }
            idx += 1;
        }
    }

    public final void initRope() {
        state.modified = true;
        // Resetting depth and curved lets bend treat the next bend as the first one on a straight
        // rope.
        state.bendDepth = 0;
        // The bend point starts at the chord midpoint, so a later bend starts from a straight
        // rope.
        center.set((anchorA.x + anchorB.x) / 2.0F, (anchorA.y + anchorB.y) / 2.0F);
        state.bendPointX = center.x;
        state.bendPointY = center.y;
        // chordNormal becomes the unit normal of the chord, turned from anchorB minus anchorA;
        // bend moves the bend point along it.
        chordNormal.set(anchorB).sub(anchorA).rotate90(1);
        chordNormal.nor();
        state.linePoints.size = 0;
        state.leftInterferenceEdge.size = 0;
        state.rightInterferenceEdge.size = 0;
        state.leftGlowEdge.size = 0;
        state.rightGlowEdge.size = 0;
        state.pointWidths.size = 0;
        // tangent ends as the unit direction from anchorA to anchorB, and len is the chord length.
        float len = tangent.set(anchorB).sub(anchorA).len();
        tangent.nor();
        // Example: a chord of 25 with a maximum segment length of 10 gives 3 segments of about
        // 8.33, and 4 points, because the loop includes both ends.
        int segments = (int)Math.ceil(len / game.gameSettings.maxSegmentLength);
        state.segmentLength = len/segments;
        for (int step = 0; step <= segments; ++step) {
            float dist = state.segmentLength * step;
            sideA.set(tangent).scl(dist).add(anchorA);
            state.linePoints.add(sideA.x, sideA.y);
            state.pointWidths.add(0.0F);
            // rotate90(1) turns counter-clockwise, so the left edges lie left of the direction
            // from anchorA to anchorB; interference edges sit at the inner half-width, glow edges
            // at the outer one.
            sideB.set(tangent).rotate90(1).scl(game.gameSettings.ropeInnerHalfWidth).add(sideA);
            state.leftInterferenceEdge.add(sideB.x, sideB.y);
            sideB.set(tangent).rotate90(-1).scl(game.gameSettings.ropeInnerHalfWidth).add(sideA);
            state.rightInterferenceEdge.add(sideB.x, sideB.y);
            sideB.set(tangent).rotate90(1).scl(state.outerHalfWidth).add(sideA);
            state.leftGlowEdge.add(sideB.x, sideB.y);
            sideB.set(tangent).rotate90(-1).scl(state.outerHalfWidth).add(sideA);
            state.rightGlowEdge.add(sideB.x, sideB.y);
        }
        // The first two centre points are cached, which needs at least two points in linePoints.
        state.startX = state.linePoints.items[0];
        state.startY = state.linePoints.items[1];
        state.secondX = state.linePoints.items[2];
        state.secondY = state.linePoints.items[3];
        state.curved = false;
        updateBounds();
        // Anchors whose x and y match per MathUtils.isZero are marked degenerate; bend then does
        // nothing.
        state.degenerate = MathUtils.isZero(anchorB.x - anchorA.x) && MathUtils.isZero(anchorB.y - anchorA.y);
        state.length = state.degenerate ? 0 : tangent.set(anchorB).sub(anchorA).len();
    }

    public final void bendToArc(float radius, float degrees) {
        // Depth comes from DeflectionGame.bendOffset; side 1 and flags 0 let bend derive the
        // centre itself and leave sag untouched.
        bend(DeflectionGame.bendOffset(radius, degrees), 1, 0);
    }

    // Places the arc centre at the given radius from both anchors, on the side chosen by the sign.
    public final void bendToRadius(float radius, float side) {
        Vector2 start = anchorA;
        Vector2 end = anchorB;
        Vector2 center = this.center;
        // The radius must be at least half this chord, or the square roots below give NaN.
        float chord = start.dst(end);
        float half = chord / 2;
        float halfSq = half * half;
        float midX = (start.x + end.x) / 2;
        float midY = (start.y + end.y) / 2;
        if (side < 0) {
            // The centre sits on the chord's perpendicular bisector, the root away from the
            // midpoint. Example: start (0,0), end (6,0), radius 5: half 3, offset 4, unit
            // perpendicular (0,1), so side below 0 gives (3,4) and otherwise (3,-4).
            center.x = (float)(midX + Math.sqrt(radius * radius - halfSq) * (start.y - end.y) / chord);
            center.y = (float)(midY + Math.sqrt(radius * radius - halfSq) * (end.x - start.x) / chord);
        } else {
            center.x = (float)(midX - Math.sqrt(radius * radius - halfSq) * (start.y - end.y) / chord);
            center.y = (float)(midY - Math.sqrt(radius * radius - halfSq) * (end.x - start.x) / chord);
        }
        double distStart = Math.sqrt(Math.pow(center.x - start.x, 2) + Math.pow(center.y - start.y, 2));
        double distEnd = Math.sqrt(Math.pow(center.x - end.x, 2) + Math.pow(center.y - end.y, 2));
        double chordLength = Math.sqrt(Math.pow(end.x - start.x, 2) + Math.pow(end.y - start.y, 2));
        // Law of cosines gives the angle the chord subtends at the centre.
        float bendAngle = (float)Math.acos((distEnd * distEnd + distStart * distStart - chordLength * chordLength) / (distEnd * 2 * distStart));
        float depth = DeflectionGame.bendOffset(radius, bendAngle * MathUtils.radiansToDegrees);
        // Flag value 3 sets bits 1 and 2, so sag is recorded and the centre found above becomes
        // the arc's centre.
        bend(depth, side, 3);
    }

    // Builds a rounded end cap by rotating the side point around the centre-line end.
    public final void buildCap(float angle, boolean left, boolean start, int steps) {
        // Pooled objects are returned at the end of the method, so no allocation happens per cap.
        Matrix3 rot = Pools.obtain(Matrix3.class);
        Vector2 offset = Pools.obtain(Vector2.class);
        // setToRotation takes degrees, so 90 over 5 steps turns 18 degrees per point.
        rot.setToRotation(angle / steps);
        float x0, y0, sideX, sideY;
        FloatArray points;
        boolean reverse;
        int side;
        // The cap pivots on the centre-line end and starts from the glow point on the chosen side,
        // so the outline must already be built.
        if (start) {
            x0 = state.linePoints.items[0];
            y0 = state.linePoints.items[1];
            if (left) {
                points = state.leftStartCap;
                sideX = state.leftGlowEdge.items[0];
                sideY = state.leftGlowEdge.items[1];
                side = 0;
            } else {
                points = state.rightStartCap;
                sideX = state.rightGlowEdge.items[0];
                sideY = state.rightGlowEdge.items[1];
                side = 1;
            }
        } else {
            x0 = state.linePoints.items[state.linePoints.size - 2];
            y0 = state.linePoints.items[state.linePoints.size - 1];
            if (left) {
                points = state.leftEndCap;
                sideX = state.leftGlowEdge.items[state.leftGlowEdge.size - 2];
                sideY = state.leftGlowEdge.items[state.leftGlowEdge.size - 1];
                side = 1;
            } else {
                points = state.rightEndCap;
                sideX = state.rightGlowEdge.items[state.rightGlowEdge.size - 2];
                sideY = state.rightGlowEdge.items[state.rightGlowEdge.size - 1];
                side = 0;
            }
        }
        // The right start cap and the left end cap turn clockwise; for a straight rope both caps
        // at each end then meet on the axis, outerHalfWidth beyond that end.
        reverse = side != 0;
        if (reverse) {
            rot.inv();
        }
        points.ensureCapacity(steps);
        // The cap is rebuilt from empty: the glow point plus one point per step, 6 points for 5
        // steps.
        points.size = 0;
        points.add(sideX, sideY);
        offset.set(sideX - x0, sideY - y0);
        for (int s = 0; s < steps; s++) {
            offset.mul(rot);
            points.add(offset.x + x0, offset.y + y0);
        }
        Pools.free(rot);
        Pools.free(offset);
    }

    public final void clearCaps() {
        // Only the sizes are reset, so the arrays keep their storage for the next build.
        clearCap(true, true);
        clearCap(true, false);
        clearCap(false, true);
        clearCap(false, false);
    }

    private void clearCap(boolean left, boolean start) {
        if (left) {
            if (start) {
                state.leftStartCap.size = 0;
            } else {
                state.leftEndCap.size = 0;
            }
        } else {
            if (start) {
                state.rightStartCap.size = 0;
            } else {
                state.rightEndCap.size = 0;
            }
        }
    }

    public final void buildCaps() {
        // Each cap sweeps a quarter turn in 5 steps, matching buildEndCaps, which can rebuild the
        // end caps alone.
        buildCap(90, true, true, 5);
        buildCap(90, false, true, 5);
        buildEndCaps();
    }

    public final void buildEndCaps() {
        buildCap(90, true, false, 5);
        buildCap(90, false, false, 5);
    }

    /**
     * Bends the rope into a circular arc through both anchors and rebuilds every outline along it.
     * Bit 1 of flags copies the bend depth into sag; bit 2 uses center as the arc's centre rather
     * than deriving it.
     */
    public final void bend(float depth, float side, int flags) {
        // A degenerate rope, with both anchors at one point, is left unchanged.
        if (!state.degenerate) {
            float len = tangent.set(anchorB).sub(anchorA).len();
            // Example: a chord of 100 gives a limit of 49.9, just under half the chord, where the
            // arc would become a half circle.
            float maxOffset = len / 2 - 0.001F * len;
            float target = state.bendDepth + depth;
            // On a straight rope bendDepth is 0 after initRope, so target is depth; a first bend
            // of 70 on a chord of 100 is clamped to 49.9 with its sign kept.
            if (!state.curved && Math.abs(target) > Math.abs(maxOffset)) {
                if (target > 0) {
                    if (maxOffset > 0) {
                        depth = maxOffset;
                    } else {
                        maxOffset = -maxOffset;
                    }
                } else if (maxOffset > 0) {
                    depth = -maxOffset;
                } else {
                    depth = maxOffset;
                }
            }
            float prevBendPointX = state.bendPointX;
            float prevBendPointY = state.bendPointY;
            // tangent is reused as scratch for the step along the chord normal; side picks its
            // direction.
            tangent.set(chordNormal).scl(depth);
            if (side > 0) {
                state.bendPointX += tangent.x;
                state.bendPointY += tangent.y;
            } else {
                state.bendPointX -= tangent.x;
                state.bendPointY -= tangent.y;
            }
            // The stored depth is the unsigned distance from the bend point to the chord line;
            // bendSide below keeps the side.
            state.bendDepth = Intersector.distanceLinePoint(anchorA.x, anchorA.y, anchorB.x, anchorB.y, state.bendPointX, state.bendPointY);
            // A bend past the cap is undone by restoring the bend point from before this call.
            if (state.curved && state.bendDepth > maxOffset) {
                state.bendDepth = maxOffset;
                state.bendPointX = prevBendPointX;
                state.bendPointY = prevBendPointY;
            }
            state.curved = true;
            // Sagitta formula for the radius. Example: chord 100, depth 25 gives 10000/200 + 12.5
            // = 62.5.
            state.radius = len * len / (state.bendDepth * 8) + state.bendDepth / 2;
            if ((flags & 1) == 1) {
                sag = state.bendDepth;
            }
            // Sign of the bend point against the line from anchorA to anchorB: positive to the
            // left, 0 on the line.
            state.bendSide = Intersector.pointLineSide(anchorA.x, anchorA.y, anchorB.x, anchorB.y, state.bendPointX, state.bendPointY);
            if ((flags & 2) == 2) {
                // Both branches copy center unchanged, so with bit 2 the centre is taken exactly
                // as given.
                if (state.bendSide > 0) {
                    state.centerX = center.x;
                    state.centerY = center.y;
                } else {
                    state.centerX = center.x;
                    state.centerY = center.y;
                }
            } else {
                // Distance from the chord midpoint to the centre; this path assumes center still
                // holds the midpoint. Example: radius 62.5 and chord 100 give 37.5.
                float span = (float)Math.sqrt(state.radius * state.radius - Math.pow(len / 2, 2));
                if (state.bendSide > 0) {
                    // The unit offset points right of the chord, and a bend point on the left
                    // moves the centre right, so the centre lies opposite the bend point.
                    state.centerX = center.x + span * (anchorB.y - anchorA.y) / len;
                    state.centerY = center.y + span * (anchorA.x - anchorB.x) / len;
                } else {
                    state.centerX = center.x - span * (anchorB.y - anchorA.y) / len;
                    state.centerY = center.y - span * (anchorA.x - anchorB.x) / len;
                }
            }
            leftAngle = tangent.set(anchorA).sub(state.centerX, state.centerY).angle();
            rightAngle = tangent.set(anchorB).sub(state.centerX, state.centerY).angle();
            float otherAngle;
            if (state.bendSide > 0) {
                state.startAngle = rightAngle;
                otherAngle = leftAngle;
            } else {
                state.startAngle = leftAngle;
                otherAngle = rightAngle;
            }
            // Sweep runs from startAngle to otherAngle; when the start is larger the sweep passes
            // through 0 degrees.
            if (state.startAngle > otherAngle) {
                if (otherAngle < 180) {
                    state.sweepAngle = 360 - state.startAngle + otherAngle;
                } else {
                    state.sweepAngle = 360 - state.startAngle + otherAngle;
                }
            } else {
                state.sweepAngle = otherAngle - state.startAngle;
            }
            int segs = segmentCount(state.radius, state.sweepAngle);
            state.stepAngle = state.sweepAngle / segs;
            // Chord of one step, 2r sin(step/2), with the half angle turned to radians and capped
            // at the maximum segment length. Example: radius 62.5 and a step of 5 degrees give
            // about 5.45.
            state.segmentLength = Math.min(game.gameSettings.maxSegmentLength, 2 * state.radius * (float)Math.sin(state.stepAngle * Math.PI / 360));
            stepRotation.setToRotation(state.bendSide > 0 ? -state.stepAngle : state.stepAngle);
            // Either branch starts at anchorA's angle, and the step sign turns towards anchorB, so
            // points always run from anchorA to anchorB.
            baseRotation.setToRotation(state.bendSide > 0 ? otherAngle : state.startAngle);
            int count = segs + 1;
            state.linePoints.size = 0;
            state.leftInterferenceEdge.size = 0;
            state.rightInterferenceEdge.size = 0;
            state.leftGlowEdge.size = 0;
            state.rightGlowEdge.size = 0;
            state.pointWidths.size = 0;
            // The lines are built at the arc radius plus or minus the half-widths and turned to the
            // arc start; which offset line is inner depends on the bend side.
            tangent.set(state.radius - state.outerHalfWidth, 0.0F).mul(baseRotation);
            sideA.set(state.radius, 0.0F).mul(baseRotation);
            sideB.set(state.radius + state.outerHalfWidth, 0.0F).mul(baseRotation);
            outerA.set(state.radius - game.gameSettings.ropeInnerHalfWidth, 0.0F).mul(baseRotation);
            outerB.set(state.radius + game.gameSettings.ropeInnerHalfWidth, 0.0F).mul(baseRotation);
            state.linePoints.add(sideA.x + state.centerX, sideA.y + state.centerY);
            state.pointWidths.add(0.0F);
            // With bendSide positive the walk is clockwise, so the outer radius lies to the left
            // of travel; left and right stay relative to the direction from anchorA.
            if (state.bendSide > 0) {
                state.rightGlowEdge.add(tangent.x + state.centerX, tangent.y + state.centerY);
                state.leftGlowEdge.add(sideB.x + state.centerX, sideB.y + state.centerY);
                state.rightInterferenceEdge.add(outerA.x + state.centerX, outerA.y + state.centerY);
                state.leftInterferenceEdge.add(outerB.x + state.centerX, outerB.y + state.centerY);
            } else {
                state.leftGlowEdge.add(tangent.x + state.centerX, tangent.y + state.centerY);
                state.rightGlowEdge.add(sideB.x + state.centerX,sideB.y + state.centerY);
                state.leftInterferenceEdge.add(outerA.x + state.centerX, outerA.y + state.centerY);
                state.rightInterferenceEdge.add(outerB.x + state.centerX, outerB.y + state.centerY);
            }
            // Every pass turns all five vectors by one step around the centre, adding segs further
            // points.
            for (int s = 1; s < count; s++) {
                tangent.mul(stepRotation);
                sideA.mul(stepRotation);
                sideB.mul(stepRotation);
                outerA.mul(stepRotation);
                outerB.mul(stepRotation);
                state.linePoints.add(sideA.x + state.centerX, sideA.y + state.centerY);
                state.pointWidths.add(0.0F);
                if (state.bendSide > 0) {
                    state.rightGlowEdge.add(tangent.x + state.centerX, tangent.y + state.centerY);
                    state.leftGlowEdge.add(sideB.x + state.centerX, sideB.y + state.centerY);
                    state.rightInterferenceEdge.add(outerA.x + state.centerX, outerA.y + state.centerY);
                    state.leftInterferenceEdge.add(outerB.x + state.centerX, outerB.y + state.centerY);
                } else {
                    state.leftGlowEdge.add(tangent.x + state.centerX, tangent.y + state.centerY);
                    state.rightGlowEdge.add(sideB.x + state.centerX, sideB.y + state.centerY);
                    state.leftInterferenceEdge.add(outerA.x + state.centerX, outerA.y + state.centerY);
                    state.rightInterferenceEdge.add(outerB.x + state.centerX, outerB.y + state.centerY);
                }
            }
            updateBounds();
            state.startX = state.linePoints.items[0];
            state.startY = state.linePoints.items[1];
            state.secondX = state.linePoints.items[2];
            state.secondY = state.linePoints.items[3];
        }
    }

    public final void wrapCircle(float x, float y, float radius) {
        // bendSide -1 makes the walk counter-clockwise, so the left edges take the smaller radius,
        // as in bend.
        state.radius = radius;
        state.bendSide = -1;
        state.curved = true;
        state.centerX = x;
        state.centerY = y;
        int segs = segmentCount(radius, 360);
        state.stepAngle = 360.0F / segs;
        // Unlike bend, the segment length is not capped at the maximum here.
        state.segmentLength = 2 * radius * (float)Math.sin(state.stepAngle * Math.PI / 360);
        stepRotation.setToRotation(state.stepAngle);
        // The circle starts at 0.01 degrees instead of exactly 0.
        baseRotation.setToRotation(0.01F);
        // segs + 1 points over 360 degrees make the last point repeat the first, closing the ring.
        int count = segs + 1;
        state.linePoints.size = 0;
        state.leftInterferenceEdge.size = 0;
        state.leftGlowEdge.size = 0;
        state.rightInterferenceEdge.size = 0;
        state.rightGlowEdge.size = 0;
        state.pointWidths.size = 0;
        tangent.set(radius - state.outerHalfWidth, 0.0F).mul(baseRotation);
        sideA.set(radius, 0.0F).mul(baseRotation);
        sideB.set(state.outerHalfWidth + radius, 0.0F).mul(baseRotation);
        outerA.set(radius - game.gameSettings.ropeInnerHalfWidth, 0.0F).mul(baseRotation);
        outerB.set(game.gameSettings.ropeInnerHalfWidth + radius, 0.0F).mul(baseRotation);
        state.linePoints.add(sideA.x + state.centerX, sideA.y + state.centerY);
        state.leftGlowEdge.add(tangent.x + state.centerX, tangent.y + state.centerY);
        state.rightGlowEdge.add(sideB.x + state.centerX,sideB.y + state.centerY);
        state.leftInterferenceEdge.add(outerA.x + state.centerX, outerA.y + state.centerY);
        state.rightInterferenceEdge.add(outerB.x + state.centerX, outerB.y + state.centerY);
        state.pointWidths.add(0.0F);
        for (int s = 1; s < count; s++) {
            tangent.mul(stepRotation);
            sideA.mul(stepRotation);
            sideB.mul(stepRotation);
            outerA.mul(stepRotation);
            outerB.mul(stepRotation);
            state.linePoints.add(sideA.x + state.centerX, sideA.y + state.centerY);
            state.pointWidths.add(0.0F);
            state.leftGlowEdge.add(tangent.x + state.centerX, tangent.y + state.centerY);
            state.rightGlowEdge.add(sideB.x + state.centerX,sideB.y + state.centerY);
            state.leftInterferenceEdge.add(outerA.x + state.centerX, outerA.y + state.centerY);
            state.rightInterferenceEdge.add(outerB.x + state.centerX, outerB.y + state.centerY);
        }
        // startX, secondX and the anchors are left unchanged by a circle wrap.
        updateBounds();
    }

    // Segment count grows with the cube root of the radius, never below 20.
    private int segmentCount(float radius, float angle) {
        // angle / 360 scales the count to the sweep. Example: radius 1000 gives cube root 10, so a
        // full turn gives 60 segments and 90 degrees gives 15, raised to 20.
        int computed = (int) (6 * (float)Math.cbrt(radius) * (angle / 360));
        if (computed < 20) {
            return 20;
        }
        return computed;
    }

    public final void trackEnd() {
        // Fewer than one whole point puts anchorB at the origin; otherwise it follows the last
        // centre-line point.
        if (state.linePoints.size < 4) {
            anchorB.set(0.0F, 0.0F);
        } else {
            anchorB.set(state.linePoints.items[state.linePoints.size - 2], state.linePoints.items[state.linePoints.size - 1]);
        }
    }

    public final void trackStart() {
        // An empty centre line puts anchorA at the origin; otherwise it follows the first
        // centre-line point.
        if (state.linePoints.size < 2) {
            anchorA.set(0.0F, 0.0F);
        } else {
            anchorA.set(state.linePoints.items[0], state.linePoints.items[1]);
        }
    }

    public final void setOuterHalfWidth(float value) {
        // Outlines keep the old width until initRope, bend or wrapCircle rebuilds them.
        state.outerHalfWidth = value;
    }

    public final void transform(float x, float y, Matrix3 rot) {
        // Anchors and centre turn about (x, y) together with the state, so center stays the chord
        // midpoint that bend relies on.
        anchorA.sub(x, y).mul(rot).add(x, y);
        anchorB.sub(x, y).mul(rot).add(x, y);
        center.sub(x, y).mul(rot).add(x, y);
        state.applyTransform(x, y, rot);
        updateBounds();
    }
}
