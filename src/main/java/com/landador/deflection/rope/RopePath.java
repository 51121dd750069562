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
    private Vector2 scratch = new Vector2();
    public float leftAngle;
    public float rightAngle;
    public float sag;

    public RopePath(DeflectionGame game, Rope state) {
        this.game = game;
        this.state = state;
        this.state.heightScale = game.gameSettings.ropeOuterHalfWidth;
    }

    // Recomputes the bounding box over all outline point lists.
    private void updateBounds() {
        state.tensionA = state.tensionB = 0;
        state.dampingA = state.dampingB = 0;
        if (state.pointsA.size > 0) {
            state.tensionA = state.tensionB = state.pointsA.items[0];
            state.dampingA = state.dampingB = state.pointsA.items[1];
        } else if (state.pointsC.size > 0) {
            state.tensionA = state.tensionB = state.pointsC.items[0];
            state.dampingA = state.dampingB = state.pointsC.items[1];
        } else if (state.pointsG.size > 0) {
            state.tensionA = state.tensionB = state.pointsG.items[0];
            state.dampingA = state.dampingB = state.pointsG.items[1];
        } else if (state.pointsB.size > 0) {
            state.tensionA = state.tensionB = state.pointsB.items[0];
            state.dampingA = state.dampingB = state.pointsB.items[1];
        } else if (state.pointsF.size > 0) {
            state.tensionA = state.tensionB = state.pointsF.items[0];
            state.dampingA = state.dampingB = state.pointsF.items[1];
        } else {
            // With every outline list empty the bounds stay at zero and no list is scanned.
            return;
        }
        // Every list is folded in, even those not used to seed the box, so the box covers all
        // outlines; seeding from the first non-empty list keeps zero out of the min and max.
        expandBounds(state.pointsA.size, state.pointsA.items);
        expandBounds(state.pointsC.size, state.pointsC.items);
        expandBounds(state.pointsG.size, state.pointsG.items);
        expandBounds(state.pointsB.size, state.pointsB.items);
        expandBounds(state.pointsF.size, state.pointsF.items);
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
        center.set((anchorA.x + anchorB.x) / 2.0F, (anchorA.y + anchorB.y) / 2.0F);
        state.offsetA = center.x;
        state.offsetB = center.y;
        // scratch becomes the unit normal of the chord, turned from anchorB minus anchorA;
        // wrapAround moves the offset point along it.
        scratch.set(anchorB).sub(anchorA).rotate90(1);
        scratch.nor();
        state.pointsA.size = 0;
        state.pointsB.size = 0;
        state.pointsF.size = 0;
        state.pointsC.size = 0;
        state.pointsG.size = 0;
        state.pointsJ.size = 0;
        float len = tangent.set(anchorB).sub(anchorA).len();
        tangent.nor();
        // Segments are the fewest that keep each under maxSegmentLength: a length of 25 with a
        // maximum of 10 gives 3 segments of 8.33. Equal anchors give a length of 0, so segments is
        // 0 and the division below yields NaN.
        int segments = (int)Math.ceil(len / game.gameSettings.maxSegmentLength);
        state.rotationOffset = len/segments;
        // The bound is inclusive, so segments + 1 points are written and both anchors are present.
        for (int step = 0; step <= segments; ++step) {
            float dist = state.rotationOffset * step;
            sideA.set(tangent).scl(dist).add(anchorA);
            state.pointsA.add(sideA.x, sideA.y);
            state.pointsJ.add(0.0F);
            sideB.set(tangent).rotate90(1).scl(game.gameSettings.ropeInnerHalfWidth).add(sideA);
            state.pointsB.add(sideB.x, sideB.y);
            sideB.set(tangent).rotate90(-1).scl(game.gameSettings.ropeInnerHalfWidth).add(sideA);
            state.pointsF.add(sideB.x, sideB.y);
            sideB.set(tangent).rotate90(1).scl(state.heightScale).add(sideA);
            state.pointsC.add(sideB.x, sideB.y);
            sideB.set(tangent).rotate90(-1).scl(state.heightScale).add(sideA);
            state.pointsG.add(sideB.x, sideB.y);
        }
        // Reads the first two points, so at least two points must exist; the inclusive loop writes
        // two unless segments is 0.
        state.tailX = state.pointsA.items[0];
        state.tailY = state.pointsA.items[1];
        state.headX = state.pointsA.items[2];
        state.headY = state.pointsA.items[3];
        state.flipped = false;
        updateBounds();
        // Anchors whose x and y match per MathUtils.isZero are marked settled; wrapAround then does nothing.
        state.settled = MathUtils.isZero(anchorB.x - anchorA.x) && MathUtils.isZero(anchorB.y - anchorA.y);
        state.length = state.settled ? 0 : tangent.set(anchorB).sub(anchorA).len();
    }

    public final void pullTo(float x, float y) {
        float pullAngle = DeflectionGame.bendOffset(x, y);
        wrapAround(pullAngle, 1, 0);
    }

    // Places the arc centre at the given radius from both anchors, on the side chosen by the sign.
    public final void placeTip(float radius, float side) {
        Vector2 start = anchorA;
        Vector2 end = anchorB;
        Vector2 center = this.center;
        float chord = start.dst(end);
        float half = chord / 2;
        float halfSq = half * half;
        float midX = (start.x + end.x) / 2;
        float midY = (start.y + end.y) / 2;
        if (side < 0) {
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
        float arcAngle = DeflectionGame.bendOffset(radius, bendAngle * MathUtils.radiansToDegrees);
        // Flag value 3 sets bits 1 and 2, so sag is recorded and the centre found above becomes
        // the arc anchor.
        wrapAround(arcAngle, side, 3);
    }

    // Builds a rounded end cap by rotating the side point around the centre-line end.
    public final void fillSegment(float angle, boolean left, boolean start, int steps) {
        // Temporaries come from a pool and go back at the end, so each call must release both.
        Matrix3 rot = Pools.obtain(Matrix3.class);
        Vector2 offset = Pools.obtain(Vector2.class);
        rot.setToRotation(angle / steps);
        float x0, y0, sideX, sideY;
        FloatArray points;
        boolean reverse;
        int side;
        if (start) {
            x0 = state.pointsA.items[0];
            y0 = state.pointsA.items[1];
            if (left) {
                points = state.pointsD;
                sideX = state.pointsC.items[0];
                sideY = state.pointsC.items[1];
                side = 0;
            } else {
                points = state.pointsH;
                sideX = state.pointsG.items[0];
                sideY = state.pointsG.items[1];
                side = 1;
            }
        } else {
            // The end cap reads the last pair, so each list it uses needs at least one point.
            x0 = state.pointsA.items[state.pointsA.size - 2];
            y0 = state.pointsA.items[state.pointsA.size - 1];
            if (left) {
                points = state.pointsE;
                sideX = state.pointsC.items[state.pointsC.size - 2];
                sideY = state.pointsC.items[state.pointsC.size - 1];
                side = 1;
            } else {
                points = state.pointsI;
                sideX = state.pointsG.items[state.pointsG.size - 2];
                sideY = state.pointsG.items[state.pointsG.size - 1];
                side = 0;
            }
        }
        // Start-left and end-right turn one way, the other two turn the opposite way, so every cap
        // bulges outward.
        reverse = side != 0;
        if (reverse) {
            rot.inv();
        }
        // The list holds steps + 1 points: the side point itself, then one per rotation step,
        // ending angle degrees around the centre-line end.
        points.ensureCapacity(steps);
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

    public final void clearSegments() {
        clearSide(true, true);
        clearSide(true, false);
        clearSide(false, true);
        clearSide(false, false);
    }

    private void clearSide(boolean left, boolean start) {
        if (left) {
            if (start) {
                state.pointsD.size = 0;
            } else {
                state.pointsE.size = 0;
            }
        } else {
            if (start) {
                state.pointsH.size = 0;
            } else {
                state.pointsI.size = 0;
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
            float len = tangent.set(anchorB).sub(anchorA).len();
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
            tangent.set(scratch).scl(angle);
            if (side > 0) {
                state.offsetA += tangent.x;
                state.offsetB += tangent.y;
            } else {
                state.offsetA -= tangent.x;
                state.offsetB -= tangent.y;
            }
            state.stiffness = Intersector.distanceLinePoint(anchorA.x, anchorA.y, anchorB.x, anchorB.y, state.offsetA, state.offsetB);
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
            state.swingDirection = Intersector.pointLineSide(anchorA.x, anchorA.y, anchorB.x, anchorB.y, state.offsetA, state.offsetB);
            if ((flags & 2) == 2) {
                if (state.swingDirection > 0) {
                    state.anchorX = center.x;
                    state.anchorY = center.y;
                } else {
                    state.anchorX = center.x;
                    state.anchorY = center.y;
                }
            } else {
                // Distance from chord midpoint to circle centre, the other leg of the right
                // triangle with half-chord and radius.
                float span = (float)Math.sqrt(state.pivotX * state.pivotX - Math.pow(len / 2, 2));
                if (state.swingDirection > 0) {
                    state.anchorX = center.x + span * (anchorB.y - anchorA.y) / len;
                    state.anchorY = center.y + span * (anchorA.x - anchorB.x) / len;
                } else {
                    state.anchorX = center.x - span * (anchorB.y - anchorA.y) / len;
                    state.anchorY = center.y - span * (anchorA.x - anchorB.x) / len;
                }
            }
            leftAngle = tangent.set(anchorA).sub(state.anchorX, state.anchorY).angle();
            rightAngle = tangent.set(anchorB).sub(state.anchorX, state.anchorY).angle();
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
            stepRotation.setToRotation(state.swingDirection > 0 ? -state.rotationSpeed : state.rotationSpeed);
            baseRotation.setToRotation(state.swingDirection > 0 ? otherAngle : state.pivotY);
            int count = segs + 1;
            state.pointsA.size = 0;
            state.pointsB.size = 0;
            state.pointsF.size = 0;
            state.pointsC.size = 0;
            state.pointsG.size = 0;
            state.pointsJ.size = 0;
            // The lines are built at the pivot radius plus or minus the offsets and turned to the
            // arc start; which offset line is inner depends on the bend side.
            tangent.set(state.pivotX - state.heightScale, 0.0F).mul(baseRotation);
            sideA.set(state.pivotX, 0.0F).mul(baseRotation);
            sideB.set(state.pivotX + state.heightScale, 0.0F).mul(baseRotation);
            outerA.set(state.pivotX - game.gameSettings.ropeInnerHalfWidth, 0.0F).mul(baseRotation);
            outerB.set(state.pivotX + game.gameSettings.ropeInnerHalfWidth, 0.0F).mul(baseRotation);
            state.pointsA.add(sideA.x + state.anchorX, sideA.y + state.anchorY);
            state.pointsJ.add(0.0F);
            if (state.swingDirection > 0) {
                state.pointsG.add(tangent.x + state.anchorX, tangent.y + state.anchorY);
                state.pointsC.add(sideB.x + state.anchorX, sideB.y + state.anchorY);
                state.pointsF.add(outerA.x + state.anchorX, outerA.y + state.anchorY);
                state.pointsB.add(outerB.x + state.anchorX, outerB.y + state.anchorY);
            } else {
                state.pointsC.add(tangent.x + state.anchorX, tangent.y + state.anchorY);
                state.pointsG.add(sideB.x + state.anchorX,sideB.y + state.anchorY);
                state.pointsB.add(outerA.x + state.anchorX, outerA.y + state.anchorY);
                state.pointsF.add(outerB.x + state.anchorX, outerB.y + state.anchorY);
            }
            // Each pass turns all five vectors by one step, so count points span the whole sweep.
            for (int s = 1; s < count; s++) {
                tangent.mul(stepRotation);
                sideA.mul(stepRotation);
                sideB.mul(stepRotation);
                outerA.mul(stepRotation);
                outerB.mul(stepRotation);
                state.pointsA.add(sideA.x + state.anchorX, sideA.y + state.anchorY);
                state.pointsJ.add(0.0F);
                if (state.swingDirection > 0) {
                    state.pointsG.add(tangent.x + state.anchorX, tangent.y + state.anchorY);
                    state.pointsC.add(sideB.x + state.anchorX, sideB.y + state.anchorY);
                    state.pointsF.add(outerA.x + state.anchorX, outerA.y + state.anchorY);
                    state.pointsB.add(outerB.x + state.anchorX, outerB.y + state.anchorY);
                } else {
                    state.pointsC.add(tangent.x + state.anchorX, tangent.y + state.anchorY);
                    state.pointsG.add(sideB.x + state.anchorX, sideB.y + state.anchorY);
                    state.pointsB.add(outerA.x + state.anchorX, outerA.y + state.anchorY);
                    state.pointsF.add(outerB.x + state.anchorX, outerB.y + state.anchorY);
                }
            }
            updateBounds();
            state.tailX = state.pointsA.items[0];
            state.tailY = state.pointsA.items[1];
            state.headX = state.pointsA.items[2];
            state.headY = state.pointsA.items[3];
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
        stepRotation.setToRotation(state.rotationSpeed);
        baseRotation.setToRotation(0.01F);
        int count = segs + 1;
        state.pointsA.size = 0;
        state.pointsB.size = 0;
        state.pointsC.size = 0;
        state.pointsF.size = 0;
        state.pointsG.size = 0;
        state.pointsJ.size = 0;
        tangent.set(radius - state.heightScale, 0.0F).mul(baseRotation);
        sideA.set(radius, 0.0F).mul(baseRotation);
        sideB.set(state.heightScale + radius, 0.0F).mul(baseRotation);
        outerA.set(radius - game.gameSettings.ropeInnerHalfWidth, 0.0F).mul(baseRotation);
        outerB.set(game.gameSettings.ropeInnerHalfWidth + radius, 0.0F).mul(baseRotation);
        state.pointsA.add(sideA.x + state.anchorX, sideA.y + state.anchorY);
        state.pointsC.add(tangent.x + state.anchorX, tangent.y + state.anchorY);
        state.pointsG.add(sideB.x + state.anchorX,sideB.y + state.anchorY);
        state.pointsB.add(outerA.x + state.anchorX, outerA.y + state.anchorY);
        state.pointsF.add(outerB.x + state.anchorX, outerB.y + state.anchorY);
        state.pointsJ.add(0.0F);
        for (int s = 1; s < count; s++) {
            tangent.mul(stepRotation);
            sideA.mul(stepRotation);
            sideB.mul(stepRotation);
            outerA.mul(stepRotation);
            outerB.mul(stepRotation);
            state.pointsA.add(sideA.x + state.anchorX, sideA.y + state.anchorY);
            state.pointsJ.add(0.0F);
            state.pointsC.add(tangent.x + state.anchorX, tangent.y + state.anchorY);
            state.pointsG.add(sideB.x + state.anchorX,sideB.y + state.anchorY);
            state.pointsB.add(outerA.x + state.anchorX, outerA.y + state.anchorY);
            state.pointsF.add(outerB.x + state.anchorX, outerB.y + state.anchorY);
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
        if (state.pointsA.size < 4) {
            anchorB.set(0.0F, 0.0F);
        } else {
            anchorB.set(state.pointsA.items[state.pointsA.size - 2], state.pointsA.items[state.pointsA.size - 1]);
        }
    }

    public final void trackStart() {
        // An empty centre line sends anchorA to the origin.
        if (state.pointsA.size < 2) {
            anchorA.set(0.0F, 0.0F);
        } else {
            anchorA.set(state.pointsA.items[0], state.pointsA.items[1]);
        }
    }

    public final void setRadius(float value) {
        state.heightScale = value;
    }

    /**
     * Turns anchors, centre and stored outlines about (x, y), then rebuilds the box from the moved
     * points.
     */
    public final void transform(float x, float y, Matrix3 rot) {
        anchorA.sub(x, y).mul(rot).add(x, y);
        anchorB.sub(x, y).mul(rot).add(x, y);
        center.sub(x, y).mul(rot).add(x, y);
        state.applyTransform(x, y, rot);
        updateBounds();
    }
}
