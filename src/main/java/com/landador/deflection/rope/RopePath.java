package com.landador.deflection.rope;

import com.badlogic.gdx.math.ad;
import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.math.ag;
import com.badlogic.gdx.math.am;
import com.badlogic.gdx.utils.bj;
import com.badlogic.gdx.utils.k;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.path.Rope;

public final class RopePath {
    public Rope state;
    private final DeflectionGame game;

    public final am anchorA = new am();
    public final am anchorB = new am();
    private final ag stepRotation = new ag();
    private final ag baseRotation = new ag();
    public final am tangent = new am();
    public final am sideA = new am();
    private final am sideB = new am();
    private final am outerA = new am();
    private final am outerB = new am();
    public final am center = new am();
    public final am arcPoint = new am();
    private am scratch = new am();
    public float leftAngle;
    public float rightAngle;
    public float sag;

    public RopePath(DeflectionGame game, Rope state) {
        this.game = game;
        this.state = state;
        this.state.heightScale = game.gameSettings.fadeDuration;
    }

    // Recomputes the bounding box over all outline point lists.
    private void updateBounds() {
        state.tensionA = state.tensionB = 0;
        state.dampingA = state.dampingB = 0;
        if (state.pointsA.b > 0) {
            state.tensionA = state.tensionB = state.pointsA.a[0];
            state.dampingA = state.dampingB = state.pointsA.a[1];
        } else if (state.pointsC.b > 0) {
            state.tensionA = state.tensionB = state.pointsC.a[0];
            state.dampingA = state.dampingB = state.pointsC.a[1];
        } else if (state.pointsG.b > 0) {
            state.tensionA = state.tensionB = state.pointsG.a[0];
            state.dampingA = state.dampingB = state.pointsG.a[1];
        } else if (state.pointsB.b > 0) {
            state.tensionA = state.tensionB = state.pointsB.a[0];
            state.dampingA = state.dampingB = state.pointsB.a[1];
        } else if (state.pointsF.b > 0) {
            state.tensionA = state.tensionB = state.pointsF.a[0];
            state.dampingA = state.dampingB = state.pointsF.a[1];
        } else {
            // With every outline list empty the bounds stay at zero and no list is scanned.
            return;
        }
        // Every list is folded in, even those not used to seed the box, so the box covers all
        // outlines; seeding from the first non-empty list keeps zero out of the min and max.
        expandBounds(state.pointsA.b, state.pointsA.a);
        expandBounds(state.pointsC.b, state.pointsC.a);
        expandBounds(state.pointsG.b, state.pointsG.a);
        expandBounds(state.pointsB.b, state.pointsB.a);
        expandBounds(state.pointsF.b, state.pointsF.a);
    }

    /**
     * Points are stored flat as x,y pairs: even indexes feed tensionA/tensionB as the x range, odd
     * ones feed dampingA/dampingB as the y range.
     */
    private void expandBounds(int count, float[] pts) {
        if (count <= 0) { return; }
        for (int idx = 0; idx < count; idx++) {
            int idy = idx + 1;
            // The else-if only skips the max test when the point set a new min; with the box
            // seeded from a real point this never loses a max.
            if (pts[idx] < state.tensionA) {
                state.tensionA = pts[idx];
            } else if (pts[idx] > state.tensionB) {
                state.tensionB = pts[idx];
            }
            if (pts[idy] < state.dampingA) {
                state.dampingA = pts[idy];
            } else if (pts[idy] > state.dampingB) {
                state.dampingB = pts[idy];
            }
            // Together with the loop's own increment this steps two floats per pass; count is a
            // float count, so with count 6 the loop reads pairs at 0, 2 and 4.
            idx += 1;
        }
    }

    /**
     * Lays the rope out as a straight line from anchorA to anchorB, with the centre line and four
     * offset lines, one point per segment end.
     */
    public final void initRope() {
        state.broken = true;
        state.stiffness = 0;
        // The arc offset starts at the chord midpoint, so a later wrapAround bends from a straight
        // rope.
        center.b((anchorA.d + anchorB.d) / 2.0F, (anchorA.e + anchorB.e) / 2.0F);
        state.offsetA = center.d;
        state.offsetB = center.e;
        // scratch becomes the unit normal of the chord, turned from anchorB minus anchorA;
        // wrapAround moves the offset point along it.
        scratch.a(anchorB).b(anchorA).a(1);
        scratch.c();
        state.pointsA.b = 0;
        state.pointsB.b = 0;
        state.pointsF.b = 0;
        state.pointsC.b = 0;
        state.pointsG.b = 0;
        state.pointsJ.b = 0;
        float len = tangent.a(anchorB).b(anchorA).b();
        tangent.c();
        // Segments are the fewest that keep each under maxSegmentLength: a length of 25 with a
        // maximum of 10 gives 3 segments of 8.33. Equal anchors give a length of 0, so segments is
        // 0 and the division below yields NaN.
        int segments = (int)Math.ceil(len / game.gameSettings.maxSegmentLength);
        state.rotationOffset = len/segments;
        // The bound is inclusive, so segments + 1 points are written and both anchors are present.
        for (int step = 0; step <= segments; ++step) {
            float dist = state.rotationOffset * step;
            sideA.a(tangent).b(dist).c(anchorA);
            state.pointsA.a(sideA.d, sideA.e);
            state.pointsJ.a(0.0F);
            sideB.a(tangent).a(1).b(game.gameSettings.fadeOutTime).c(sideA);
            state.pointsB.a(sideB.d, sideB.e);
            sideB.a(tangent).a(-1).b(game.gameSettings.fadeOutTime).c(sideA);
            state.pointsF.a(sideB.d, sideB.e);
            sideB.a(tangent).a(1).b(state.heightScale).c(sideA);
            state.pointsC.a(sideB.d, sideB.e);
            sideB.a(tangent).a(-1).b(state.heightScale).c(sideA);
            state.pointsG.a(sideB.d, sideB.e);
        }
        // Reads the first two points, so at least two points must exist; the inclusive loop writes
        // two unless segments is 0.
        state.tailX = state.pointsA.a[0];
        state.tailY = state.pointsA.a[1];
        state.headX = state.pointsA.a[2];
        state.headY = state.pointsA.a[3];
        state.flipped = false;
        updateBounds();
        // Anchors whose x and y match per ae.g are marked settled; wrapAround then does nothing.
        state.settled = ae.g(anchorB.d - anchorA.d) && ae.g(anchorB.e - anchorA.e);
        state.length = state.settled ? 0 : tangent.a(anchorB).b(anchorA).b();
    }

    public final void pullTo(float x, float y) {
        float pullAngle = DeflectionGame.bendOffset(x, y);
        wrapAround(pullAngle, 1, 0);
    }

    // Places the arc centre at the given radius from both anchors, on the side chosen by the sign.
    public final void placeTip(float radius, float side) {
        am start = anchorA;
        am end = anchorB;
        am center = this.center;
        float chord = start.e(end);
        float half = chord / 2;
        float halfSq = half * half;
        float midX = (start.d + end.d) / 2;
        float midY = (start.e + end.e) / 2;
        if (side < 0) {
            center.d = (float)(midX + Math.sqrt(radius * radius - halfSq) * (start.e - end.e) / chord);
            center.e = (float)(midY + Math.sqrt(radius * radius - halfSq) * (end.d - start.d) / chord);
        } else {
            center.d = (float)(midX - Math.sqrt(radius * radius - halfSq) * (start.e - end.e) / chord);
            center.e = (float)(midY - Math.sqrt(radius * radius - halfSq) * (end.d - start.d) / chord);
        }
        double distStart = Math.sqrt(Math.pow(center.d - start.d, 2) + Math.pow(center.e - start.e, 2));
        double distEnd = Math.sqrt(Math.pow(center.d - end.d, 2) + Math.pow(center.e - end.e, 2));
        double chordLength = Math.sqrt(Math.pow(end.d - start.d, 2) + Math.pow(end.e - start.e, 2));
        // Law of cosines gives the angle the chord subtends at the centre; 57.295776 converts
        // radians to degrees.
        float bendAngle = (float)Math.acos((distEnd * distEnd + distStart * distStart - chordLength * chordLength) / (distEnd * 2 * distStart));
        float arcAngle = DeflectionGame.bendOffset(radius, bendAngle * 57.295776F);
        // Flag value 3 sets bits 1 and 2, so sag is recorded and the centre found above becomes
        // the arc anchor.
        wrapAround(arcAngle, side, 3);
    }

    // Builds a rounded end cap by rotating the side point around the centre-line end.
    public final void fillSegment(float angle, boolean left, boolean start, int steps) {
        // Temporaries come from a pool and go back at the end, so each call must release both.
        ag rot = bj.b(ag.class);
        am offset = bj.b(am.class);
        rot.a(angle / steps);
        float x0, y0, sideX, sideY;
        k points;
        boolean reverse;
        int side;
        if (start) {
            x0 = state.pointsA.a[0];
            y0 = state.pointsA.a[1];
            if (left) {
                points = state.pointsD;
                sideX = state.pointsC.a[0];
                sideY = state.pointsC.a[1];
                side = 0;
            } else {
                points = state.pointsH;
                sideX = state.pointsG.a[0];
                sideY = state.pointsG.a[1];
                side = 1;
            }
        } else {
            // The end cap reads the last pair, so each list it uses needs at least one point.
            x0 = state.pointsA.a[state.pointsA.b - 2];
            y0 = state.pointsA.a[state.pointsA.b - 1];
            if (left) {
                points = state.pointsE;
                sideX = state.pointsC.a[state.pointsC.b - 2];
                sideY = state.pointsC.a[state.pointsC.b - 1];
                side = 1;
            } else {
                points = state.pointsI;
                sideX = state.pointsG.a[state.pointsG.b - 2];
                sideY = state.pointsG.a[state.pointsG.b - 1];
                side = 0;
            }
        }
        // Start-left and end-right turn one way, the other two turn the opposite way, so every cap
        // bulges outward.
        reverse = side != 0;
        if (reverse) {
            rot.a();
        }
        // The list holds steps + 1 points: the side point itself, then one per rotation step,
        // ending angle degrees around the centre-line end.
        points.b(steps);
        points.b = 0;
        points.a(sideX, sideY);
        offset.b(sideX - x0, sideY - y0);
        for (int s = 0; s < steps; s++) {
            offset.a(rot);
            points.a(offset.d + x0, offset.e + y0);
        }
        bj.a(rot);
        bj.a(offset);
    }

    public final void clearSegments() {
        clearSide(true, true);
        clearSide(true, false);
        clearSide(false, true);
        clearSide(false, false);
    }

    private void clearSide(boolean left, boolean start) {
        if (left) {
            if (start) {
                state.pointsD.b = 0;
            } else {
                state.pointsE.b = 0;
            }
        } else {
            if (start) {
                state.pointsH.b = 0;
            } else {
                state.pointsI.b = 0;
            }
        }
    }

    public final void fillBothSides() {
        fillSegment(90, true, true, 5);
        fillSegment(90, false, true, 5);
        fillLowerSides();
    }

    public final void fillLowerSides() {
        fillSegment(90, true, false, 5);
        fillSegment(90, false, false, 5);
    }

    /**
     * Bends the rope into a circular arc through both anchors and rebuilds every outline along it.
     * Bit 1 of flags copies the bend into sag; bit 2 uses center as the arc anchor rather than
     * deriving it.
     */
    public final void wrapAround(float angle, float side, int flags) {
        if (!state.settled) {
            float len = tangent.a(anchorB).b(anchorA).b();
            // The bend is capped just under half the chord, which would make a half circle; a
            // chord of 10 gives 4.99.
            float maxOffset = len / 2 - 0.001F * len;
            float target = state.stiffness + angle;
            // The cap applies only before the first bend; after that the later check clamps the
            // result instead.
            if (!state.flipped && Math.abs(target) > Math.abs(maxOffset)) {
                if (target > 0) {
                    if (maxOffset > 0) {
                        angle = maxOffset;
                    } else {
                        maxOffset = -maxOffset;
                    }
                } else if (maxOffset > 0) {
                    angle = -maxOffset;
                } else {
                    angle = maxOffset;
                }
            }
            float prevOffsetA = state.offsetA;
            float prevOffsetB = state.offsetB;
            tangent.a(scratch).b(angle);
            if (side > 0) {
                state.offsetA += tangent.d;
                state.offsetB += tangent.e;
            } else {
                state.offsetA -= tangent.d;
                state.offsetB -= tangent.e;
            }
            state.stiffness = ad.b(anchorA.d, anchorA.e, anchorB.d, anchorB.e, state.offsetA, state.offsetB);
            // A bend past the cap is undone by restoring the offset point from before this call.
            if (state.flipped && state.stiffness > maxOffset) {
                state.stiffness = maxOffset;
                state.offsetA = prevOffsetA;
                state.offsetB = prevOffsetB;
            }
            state.flipped = true;
            // Circle radius from the sagitta: r = L²/(8s) + s/2. A chord of 8 with a bend of 2
            // gives 16/4 + 1 = 5. A bend of zero divides by zero.
            state.pivotX = len * len / (state.stiffness * 8) + state.stiffness / 2;
            if ((flags & 1) == 1) {
                sag = state.stiffness;
            }
            state.swingDirection = ad.a(anchorA.d, anchorA.e, anchorB.d, anchorB.e, state.offsetA, state.offsetB);
            if ((flags & 2) == 2) {
                if (state.swingDirection > 0) {
                    state.anchorX = center.d;
                    state.anchorY = center.e;
                } else {
                    state.anchorX = center.d;
                    state.anchorY = center.e;
                }
            } else {
                // Distance from chord midpoint to circle centre, the other leg of the right
                // triangle with half-chord and radius.
                float span = (float)Math.sqrt(state.pivotX * state.pivotX - Math.pow(len / 2, 2));
                if (state.swingDirection > 0) {
                    state.anchorX = center.d + span * (anchorB.e - anchorA.e) / len;
                    state.anchorY = center.e + span * (anchorA.d - anchorB.d) / len;
                } else {
                    state.anchorX = center.d - span * (anchorB.e - anchorA.e) / len;
                    state.anchorY = center.e - span * (anchorA.d - anchorB.d) / len;
                }
            }
            leftAngle = tangent.a(anchorA).c(state.anchorX, state.anchorY).d();
            rightAngle = tangent.a(anchorB).c(state.anchorX, state.anchorY).d();
            float otherAngle;
            if (state.swingDirection > 0) {
                state.pivotY = rightAngle;
                otherAngle = leftAngle;
            } else {
                state.pivotY = leftAngle;
                otherAngle = rightAngle;
            }
            // Sweep runs from pivotY to otherAngle; when the start is larger the sweep passes
            // through 0 degrees.
            if (state.pivotY > otherAngle) {
                if (otherAngle < 180) {
                    state.swingAngle = 360 - state.pivotY + otherAngle;
                } else {
                    state.swingAngle = 360 - state.pivotY + otherAngle;
                }
            } else {
                state.swingAngle = otherAngle - state.pivotY;
            }
            int segs = segmentCount(state.pivotX, state.swingAngle);
            state.rotationSpeed = state.swingAngle / segs;
            // Chord length for one step, capped at maxSegmentLength.
            state.rotationOffset = Math.min(game.gameSettings.maxSegmentLength, 2 * state.pivotX * (float)Math.sin(state.rotationSpeed * Math.PI / 360));
            stepRotation.a(state.swingDirection > 0 ? -state.rotationSpeed : state.rotationSpeed);
            baseRotation.a(state.swingDirection > 0 ? otherAngle : state.pivotY);
            int count = segs + 1;
            state.pointsA.b = 0;
            state.pointsB.b = 0;
            state.pointsF.b = 0;
            state.pointsC.b = 0;
            state.pointsG.b = 0;
            state.pointsJ.b = 0;
            // The lines are built at the pivot radius plus or minus the offsets and turned to the
            // arc start; which offset line is inner depends on the bend side.
            tangent.b(state.pivotX - state.heightScale, 0.0F).a(baseRotation);
            sideA.b(state.pivotX, 0.0F).a(baseRotation);
            sideB.b(state.pivotX + state.heightScale, 0.0F).a(baseRotation);
            outerA.b(state.pivotX - game.gameSettings.fadeOutTime, 0.0F).a(baseRotation);
            outerB.b(state.pivotX + game.gameSettings.fadeOutTime, 0.0F).a(baseRotation);
            state.pointsA.a(sideA.d + state.anchorX, sideA.e + state.anchorY);
            state.pointsJ.a(0.0F);
            if (state.swingDirection > 0) {
                state.pointsG.a(tangent.d + state.anchorX, tangent.e + state.anchorY);
                state.pointsC.a(sideB.d + state.anchorX, sideB.e + state.anchorY);
                state.pointsF.a(outerA.d + state.anchorX, outerA.e + state.anchorY);
                state.pointsB.a(outerB.d + state.anchorX, outerB.e + state.anchorY);
            } else {
                state.pointsC.a(tangent.d + state.anchorX, tangent.e + state.anchorY);
                state.pointsG.a(sideB.d + state.anchorX,sideB.e + state.anchorY);
                state.pointsB.a(outerA.d + state.anchorX, outerA.e + state.anchorY);
                state.pointsF.a(outerB.d + state.anchorX, outerB.e + state.anchorY);
            }
            // Each pass turns all five vectors by one step, so count points span the whole sweep.
            for (int s = 1; s < count; s++) {
                tangent.a(stepRotation);
                sideA.a(stepRotation);
                sideB.a(stepRotation);
                outerA.a(stepRotation);
                outerB.a(stepRotation);
                state.pointsA.a(sideA.d + state.anchorX, sideA.e + state.anchorY);
                state.pointsJ.a(0.0F);
                if (state.swingDirection > 0) {
                    state.pointsG.a(tangent.d + state.anchorX, tangent.e + state.anchorY);
                    state.pointsC.a(sideB.d + state.anchorX, sideB.e + state.anchorY);
                    state.pointsF.a(outerA.d + state.anchorX, outerA.e + state.anchorY);
                    state.pointsB.a(outerB.d + state.anchorX, outerB.e + state.anchorY);
                } else {
                    state.pointsC.a(tangent.d + state.anchorX, tangent.e + state.anchorY);
                    state.pointsG.a(sideB.d + state.anchorX, sideB.e + state.anchorY);
                    state.pointsB.a(outerA.d + state.anchorX, outerA.e + state.anchorY);
                    state.pointsF.a(outerB.d + state.anchorX, outerB.e + state.anchorY);
                }
            }
            updateBounds();
            state.tailX = state.pointsA.a[0];
            state.tailY = state.pointsA.a[1];
            state.headX = state.pointsA.a[2];
            state.headY = state.pointsA.a[3];
        }
    }

    public final void wrapCircle(float x, float y, float radius) {
        state.pivotX = radius;
        state.swingDirection = -1;
        state.flipped = true;
        state.anchorX = x;
        state.anchorY = y;
        // A full turn uses the same segment rule as an arc; baseRotation of 0.01 only nudges the
        // start off the x axis.
        int segs = segmentCount(radius, 360);
        state.rotationSpeed = 360.0F / segs;
        state.rotationOffset = 2 * radius * (float)Math.sin(state.rotationSpeed * Math.PI / 360);
        stepRotation.a(state.rotationSpeed);
        baseRotation.a(0.01F);
        int count = segs + 1;
        state.pointsA.b = 0;
        state.pointsB.b = 0;
        state.pointsC.b = 0;
        state.pointsF.b = 0;
        state.pointsG.b = 0;
        state.pointsJ.b = 0;
        tangent.b(radius - state.heightScale, 0.0F).a(baseRotation);
        sideA.b(radius, 0.0F).a(baseRotation);
        sideB.b(state.heightScale + radius, 0.0F).a(baseRotation);
        outerA.b(radius - game.gameSettings.fadeOutTime, 0.0F).a(baseRotation);
        outerB.b(game.gameSettings.fadeOutTime + radius, 0.0F).a(baseRotation);
        state.pointsA.a(sideA.d + state.anchorX, sideA.e + state.anchorY);
        state.pointsC.a(tangent.d + state.anchorX, tangent.e + state.anchorY);
        state.pointsG.a(sideB.d + state.anchorX,sideB.e + state.anchorY);
        state.pointsB.a(outerA.d + state.anchorX, outerA.e + state.anchorY);
        state.pointsF.a(outerB.d + state.anchorX, outerB.e + state.anchorY);
        state.pointsJ.a(0.0F);
        for (int s = 1; s < count; s++) {
            tangent.a(stepRotation);
            sideA.a(stepRotation);
            sideB.a(stepRotation);
            outerA.a(stepRotation);
            outerB.a(stepRotation);
            state.pointsA.a(sideA.d + state.anchorX, sideA.e + state.anchorY);
            state.pointsJ.a(0.0F);
            state.pointsC.a(tangent.d + state.anchorX, tangent.e + state.anchorY);
            state.pointsG.a(sideB.d + state.anchorX,sideB.e + state.anchorY);
            state.pointsB.a(outerA.d + state.anchorX, outerA.e + state.anchorY);
            state.pointsF.a(outerB.d + state.anchorX, outerB.e + state.anchorY);
        }
        updateBounds();
    }

    // Segment count grows with the cube root of the radius, never below 20.
    private int segmentCount(float radius, float angle) {
        int computed = (int) (6 * (float)Math.cbrt(radius) * (angle / 360));
        if (computed < (20)) {
            return (20);
        }
        return computed;
    }

    public final void trackEnd() {
        // Fewer than two points, under four floats, send anchorB to the origin.
        if (state.pointsA.b < 4) {
            anchorB.b(0.0F, 0.0F);
        } else {
            anchorB.b(state.pointsA.a[state.pointsA.b - 2], state.pointsA.a[state.pointsA.b - 1]);
        }
    }

    public final void trackStart() {
        // An empty centre line sends anchorA to the origin.
        if (state.pointsA.b < 2) {
            anchorA.b(0.0F, 0.0F);
        } else {
            anchorA.b(state.pointsA.a[0], state.pointsA.a[1]);
        }
    }

    public final void setRadius(float value) {
        state.heightScale = value;
    }

    /**
     * Turns anchors, centre and stored outlines about (x, y), then rebuilds the box from the moved
     * points.
     */
    public final void transform(float x, float y, ag rot) {
        anchorA.c(x, y).a(rot).d(x, y);
        anchorB.c(x, y).a(rot).d(x, y);
        center.c(x, y).a(rot).d(x, y);
        state.applyTransform(x, y, rot);
        updateBounds();
    }
}
