package com.landador.deflection.path;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.FloatArray;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.pool.GameEventListener;
import com.landador.deflection.ray.BounceType;
import com.landador.deflection.util.math.Complex;

public class Rope implements Component, Poolable, GameEventListener {

  /**
   * One logger per component class.
   */
  public static final ComponentMapper log = ComponentMapper.getFor(Rope.class);

  // -------------------------------------------------------------------------
  // Methods
  // -------------------------------------------------------------------------

  private static void translatePoints(final FloatArray points,
      final float ax, final float ay) {
    // Points are stored as flat x,y pairs; an odd count leaves its last value unmoved.
    for (int i = 0, n = points.size; i < n; i += 2) {
      points.items[i + 0] += ax;
      points.items[i + 1] += ay;
    }
  }

  private static void transformPoints(final Matrix3 transform,
      final Vector2 vector, final FloatArray points,
      final float tx, final float ty) {
    // Each point is moved into tx,ty-relative space, transformed, then moved back, so tx,ty stays
    // fixed.
    for (int i = 0, n = points.size; i < n; i += 2) {
      vector.set(points.items[i], points.items[i + 1])
          .sub(tx, ty)
          .mul(transform)
          .add(tx, ty);

      points.items[i + 0] = vector.x;
      points.items[i + 1] = vector.y;
    }
  }

  public final void copyFrom(final Rope archetype) {
    // A copied rope always starts unbroken, even if the archetype was broken.
    this.broken = false;
    this.timeScale = archetype.timeScale;
    // Colors are shared references, not copies, so changing one affects the archetype too.
    this.colorBody = archetype.colorBody;
    this.colorFill = archetype.colorFill;
    this.colorEdge = archetype.colorEdge;
    this.colorHighlight = archetype.colorHighlight;
    this.colorShadow = archetype.colorShadow;

    // Counts are cleared before appending so the copies replace, not extend, existing points.
    this.pointsA.size = 0;
    this.pointsB.size = 0;
    this.pointsF.size = 0;

    this.pointsC.size = 0;
    this.pointsG.size = 0;
    this.pointsJ.size = 0;

    this.pointsD.size = 0;
    this.pointsE.size = 0;
    this.pointsH.size = 0;
    this.pointsI.size = 0;

    this.settled = archetype.settled;
    this.active = archetype.active;

    // Point contents are copied, so later edits do not touch the archetype.
    this.pointsA.addAll(archetype.pointsA);
    this.pointsB.addAll(archetype.pointsB);
    this.pointsC.addAll(archetype.pointsC);

    this.pointsF.addAll(archetype.pointsF);
    this.pointsG.addAll(archetype.pointsG);
    this.pointsJ.addAll(archetype.pointsJ);

    this.pointsD.addAll(archetype.pointsD);
    this.pointsE.addAll(archetype.pointsE);
    this.pointsH.addAll(archetype.pointsH);
    this.pointsI.addAll(archetype.pointsI);

    this.currentState = archetype.currentState;
    this.previousState = archetype.previousState;
    this.flipped = archetype.flipped;

    this.anchorX = archetype.anchorX;
    this.anchorY = archetype.anchorY;
    this.originX = archetype.originX;
    this.originY = archetype.originY;

    this.pivotX = archetype.pivotX;
    this.pivotY = archetype.pivotY;
    this.swingAngle = archetype.swingAngle;
    this.swingDirection = archetype.swingDirection;

    this.tailX = archetype.tailX;
    this.tailY = archetype.tailY;
    this.headX = archetype.headX;
    this.headY = archetype.headY;

    this.rotationSpeed = archetype.rotationSpeed;
    this.rotationOffset = archetype.rotationOffset;

    this.tensionA = archetype.tensionA;
    this.tensionB = archetype.tensionB;
    this.dampingA = archetype.dampingA;
    this.dampingB = archetype.dampingB;
    this.offsetA = archetype.offsetA;
    this.offsetB = archetype.offsetB;
    this.stiffness = archetype.stiffness;
    this.length = archetype.length;

    this.enabled = archetype.enabled;
    this.heightScale = archetype.heightScale;
    this.widthScale = archetype.widthScale;
  }

  @Override
  public final void reset() {
    // Resets everything for pool reuse; game must already be set, as the scale defaults read its
    // settings.
    this.broken = false;
    this.timeScale = 1.0f;

    this.pointsA.size = 0;
    this.pointsB.size = 0;
    this.pointsF.size = 0;

    this.pointsC.size = 0;
    this.pointsG.size = 0;
    this.pointsJ.size = 0;

    this.pointsD.size = 0;
    this.pointsE.size = 0;
    this.pointsH.size = 0;
    this.pointsI.size = 0;

    this.settled = true;
    this.active = true;

    this.flipped = false;
    this.swingDirection = 0;
    this.swingAngle = 0;
    this.pivotY = 0;
    this.pivotX = 0;
    this.anchorY = 0;
    this.anchorX = 0;
    this.headY = 0;
    this.headX = 0;
    this.tailY = 0;
    this.tailX = 0;
    this.originY = 0;
    this.originX = 0;

    this.currentState = BounceType.NOTHING;
    this.previousState = BounceType.NOTHING;

    this.rotationSpeed = 0;
    this.rotationOffset = 0;

    this.tensionA = 0;
    this.tensionB = 0;
    this.dampingA = 0;
    this.dampingB = 0;
    this.offsetA = 0;
    this.offsetB = 0;
    this.stiffness = 0;
    this.length = 0;

    this.enabled = true;
    // Height takes fadeDuration and width fadeOutTime from settings; the pairing is kept as is.
    this.heightScale = this.game.gameSettings.ropeOuterHalfWidth;
    this.widthScale = this.game.gameSettings.ropeInnerHalfWidth;
  }

  public final void translate(final float originX, final float originY) {
    final float ax = originX - this.originX;
    final float ay = originY - this.originY;

    // One loop covers A, B, C, F and G, so they must hold at least as many values as pointsA.
    for (int i = 0, iEnd = this.pointsA.size; i < iEnd; i += 2) {
      this.pointsA.items[i + 0] += ax;
      this.pointsA.items[i + 1] += ay;

      this.pointsB.items[i + 0] += ax;
      this.pointsB.items[i + 1] += ay;

      this.pointsC.items[i + 0] += ax;
      this.pointsC.items[i + 1] += ay;

      this.pointsF.items[i + 0] += ax;
      this.pointsF.items[i + 1] += ay;

      this.pointsG.items[i + 0] += ax;
      this.pointsG.items[i + 1] += ay;
    }

    // These lists may differ in length, so each is walked on its own.
    translatePoints(this.pointsD, ax, ay);
    translatePoints(this.pointsE, ax, ay);
    translatePoints(this.pointsH, ax, ay);
    translatePoints(this.pointsI, ax, ay);

    this.anchorX += ax;
    this.anchorY += ay;

    this.originX += ax;
    this.originY += ay;

    this.tailX += ax;
    this.tailY += ay;

    this.headX += ax;
    this.headY += ay;

    // Tension and offsetA shift along x, damping and offsetB along y, matching how scale treats
    // them.
    this.tensionA += ax;
    this.tensionB += ax;
    this.dampingA += ay;
    this.dampingB += ay;
    this.offsetA += ax;
    this.offsetB += ay;
  }

  public final void scale(final float scale) {
    // Temporaries come from a shared pool and must be returned below.
    final Matrix3 transform = Pools.obtain(Matrix3.class);
    final Vector2 v = Pools.obtain(Vector2.class);

    // Indices 0 and 4 are the diagonal scale entries of the 3x3 matrix
    final Matrix3 scaling = transform.setToScaling(1, 1);
    // Example: scale 2 doubles the diagonal, so a point 3 units from the origin ends up 6 away.
    scaling.val[0] *= scale;
    scaling.val[4] *= scale;

    // Width and height scale match the point scaling.
    this.widthScale *= scale;
    this.heightScale *= scale;

    // As in translate, B, C, F and G are indexed by pointsA's count.
    for (int i = 0, n = this.pointsA.size; i < n; i += 2) {
      v.set(this.pointsA.items[i], this.pointsA.items[i + 1])
          .sub(this.originX, this.originY)
          .mul(transform)
          .add(this.originX, this.originY);

      this.pointsA.items[i + 0] = v.x;
      this.pointsA.items[i + 1] = v.y;

      v.set(this.pointsB.items[i], this.pointsB.items[i + 1])
          .sub(this.originX, this.originY)
          .mul(transform)
          .add(this.originX, this.originY);

      this.pointsB.items[i + 0] = v.x;
      this.pointsB.items[i + 1] = v.y;

      v.set(this.pointsC.items[i], this.pointsC.items[i + 1])
          .sub(this.originX, this.originY)
          .mul(transform)
          .add(this.originX, this.originY);

      this.pointsC.items[i + 0] = v.x;
      this.pointsC.items[i + 1] = v.y;

      v.set(this.pointsF.items[i], this.pointsF.items[i + 1])
          .sub(this.originX, this.originY)
          .mul(transform)
          .add(this.originX, this.originY);

      this.pointsF.items[i + 0] = v.x;
      this.pointsF.items[i + 1] = v.y;

      v.set(this.pointsG.items[i], this.pointsG.items[i + 1])
          .sub(this.originX, this.originY)
          .mul(transform)
          .add(this.originX, this.originY);

      this.pointsG.items[i + 0] = v.x;
      this.pointsG.items[i + 1] = v.y;
    }

    transformPoints(transform, v, this.pointsD, this.originX, this.originY);
    transformPoints(transform, v, this.pointsE, this.originX, this.originY);
    transformPoints(transform, v, this.pointsH, this.originX, this.originY);
    transformPoints(transform, v, this.pointsI, this.originX, this.originY);

    Pools.free(transform);
    Pools.free(v);

    // Same scaling about the origin, done by hand: tail 5 from origin 1 at scale 2 gives 9.
    this.tailX = ((this.tailX - this.originX) * scale) + this.originX;
    this.tailY = ((this.tailY - this.originY) * scale) + this.originY;

    this.headX = ((this.headX - this.originX) * scale) + this.originX;
    this.headY = ((this.headY - this.originY) * scale) + this.originY;

    this.tensionA = ((this.tensionA - this.originX) * scale) + this.originX;
    this.tensionB = ((this.tensionB - this.originX) * scale) + this.originX;
    this.dampingA = ((this.dampingA - this.originY) * scale) + this.originY;
    this.dampingB = ((this.dampingB - this.originY) * scale) + this.originY;
    this.offsetA = ((this.offsetA - this.originX) * scale) + this.originX;
    this.offsetB = ((this.offsetB - this.originY) * scale) + this.originY;
    // Length is a distance, so it is only multiplied, not offset.
    this.length *= scale;

    // Settled only when head and tail have near-equal x and y.
    this.settled = MathUtils.isZero(this.headX
        - this.tailX) == true
        && MathUtils.isZero(this.headY
            - this.tailY) == true;
  }

  public final void fillPose(final JointPose out, float path) {
    // A settled rope leaves out unchanged.
    if (!this.settled) {
      final Vector2 position = Pools.obtain(Vector2.class);
      final Vector2 lastPoint = Pools.obtain(Vector2.class);
      final Complex src = Pools.obtain(Complex.class);
      // Quarter turn
      final Complex end = Pools.obtain(Complex.class);
      // Quarter turn in radians; multiplied in twice below it turns 180 degrees.
      end.setAngle(1.5707964f);

      if (this.flipped) {
        // A positive direction runs the path backwards, from 1 down to 0.
        if (this.swingDirection > 0)
          path = 1 - path;

        final Complex output = Pools.obtain(Complex.class);
        final Complex temp = Pools.obtain(Complex.class);

        // Blend between the two swing angles and renormalise
        final Complex from = src.setAngle((this.pivotY)
            * MathUtils.degreesToRadians);
        final Complex to = output.setAngle((this.pivotY + this.swingAngle)
            * MathUtils.degreesToRadians);

        from.scale(1 - path);
        temp.set(to.real, to.imag);
        temp.scale(path);

        from.real += temp.real;
        from.imag += temp.imag;

        // A zero length gives NaN, which happens when the two angles are opposite and path is 0.5.
        final float len = (float) Math.sqrt(from.real * from.real
            + from.imag * from.imag);

        from.real /= len;
        from.imag /= len;

        // A point at distance pivotX rotated by the blended angle, converted back to degrees.
        position.set(this.pivotX, 0).rotate(
            src.getAngle()
                * MathUtils.radiansToDegrees);

        out.x = position.x + this.anchorX;
        out.y = position.y + this.anchorY;
        out.angle = src.getAngle()
            * MathUtils.radiansToDegrees;

        // Two quarter turns put the end angle half a turn away from the start.
        src.multiply(end).multiply(end);

        out.endAngle = src.getAngle()
            * MathUtils.radiansToDegrees;

        if (this.swingDirection > 0) {
          // Adds a half turn to both angles for the reversed direction.
          out.angle += 180;
          out.endAngle += 180;
        }

        Pools.free(output);
        Pools.free(temp);
      } else {
        // Uses the last point; pointsA must hold at least one pair or the index goes negative.
        final int offset = this.pointsA.size - 2;
        lastPoint.set(this.pointsA.items[offset],
            this.pointsA.items[offset + 1]);
        // Linear interpolation from tail toward the last point; path 0.5 lands halfway.
        position.set(lastPoint).sub(this.tailX, this.tailY).scl(path)
            .add(this.tailX, this.tailY);

        out.x = position.x;
        out.y = position.y;
        // Direction from tail to last point, minus 90 so the angle is perpendicular to the rope.
        out.angle = position.set(lastPoint).sub(this.tailX, this.tailY)
            .angle() - 90;
        out.endAngle = out.angle + 180;
      }

      // Shared temporaries are freed on both branches.
      Pools.free(position);
      Pools.free(lastPoint);
      Pools.free(src);
      Pools.free(end);
    }
  }

  // -------------------------------------------------------------------------
  // Members
  // -------------------------------------------------------------------------

  public boolean broken;

  public float timeScale = 1.0f;

  public Color colorBody;

  public Color colorFill;

  public Color colorEdge;

  public Color colorHighlight;

  public Color colorShadow;

  public final FloatArray pointsA = new FloatArray();

  public final FloatArray pointsB = new FloatArray();

  public final FloatArray pointsC = new FloatArray();

  public final FloatArray pointsD = new FloatArray();

  public final FloatArray pointsE = new FloatArray();

  public final FloatArray pointsF = new FloatArray();

  public final FloatArray pointsG = new FloatArray();

  public final FloatArray pointsH = new FloatArray();

  public final FloatArray pointsI = new FloatArray();

  public final FloatArray pointsJ = new FloatArray();

  /**
   * True while head and tail coincide; no pose is computed then
   */
  public boolean settled = true;

  public boolean active = true;

  /**
   * The current impact state to the rope
   */
  public BounceType currentState = BounceType.NOTHING;

  /**
   * The previous impact state to the rope
   */
  public BounceType previousState = BounceType.NOTHING;

  public float rotationSpeed;

  public float rotationOffset;

  public float tensionA;

  public float tensionB;

  public float dampingA;

  public float dampingB;

  public float offsetA;

  public float offsetB;

  public float stiffness;

  /**
   * The length of the rope
   */
  public float length;

  /**
   * The location to orient this rope in world space.
   */
  public float originX;

  /**
   * The location to orient this rope in world space.
   */
  public float originY;

  public float tailX;

  public float tailY;

  public float headX;

  public float headY;

  /**
   * The scaling to apply for this rope
   */
  public float widthScale;

  /**
   * The scaling to apply for this rope
   */
  public float heightScale;

  public boolean flipped;

  public float anchorX;

  public float anchorY;

  public float pivotX;

  public float pivotY;

  public float swingAngle;

  public float swingDirection;

  /**
   * The game this rope belongs to
   */
  private DeflectionGame game;

  public boolean enabled = true;

  // -------------------------------------------------------------------------
  // Constructor
  // -------------------------------------------------------------------------

  private Rope() {
  }

  /**
   * Only sets the origin; points are left where they are, unlike translate.
   */
  public final Rope withOrigin(final float x, final float y) {
    this.originX = x;
    this.originY = y;

    return this;
  }

  public final void applyTransform(final float originX,
      final float originY, final Matrix3 transform) {
    final Vector2 v = Pools.obtain(Vector2.class);

    // Each value rotates about the passed pivot, not about this rope's origin.
    v.set(this.originX, this.originY).sub(originX, originY)
        .mul(transform).add(originX, originY);
    this.originX = v.x;
    this.originY = v.y;

    v.set(this.offsetA, this.offsetB).sub(originX, originY)
        .mul(transform).add(originX, originY);
    this.offsetA = v.x;
    this.offsetB = v.y;

    v.set(this.tailX, this.tailY).sub(originX, originY)
        .mul(transform).add(originX, originY);
    this.tailX = v.x;
    this.tailY = v.y;

    v.set(this.headX, this.headY).sub(originX, originY)
        .mul(transform).add(originX, originY);
    this.headX = v.x;
    this.headY = v.y;

    // Every list is transformed, each over its own length.
    transformPoints(transform, v, this.pointsD,
        originX, originY);

    transformPoints(transform, v, this.pointsB,
        originX, originY);

    transformPoints(transform, v, this.pointsC,
        originX, originY);

    transformPoints(transform, v, this.pointsE,
        originX, originY);

    transformPoints(transform, v, this.pointsF,
        originX, originY);

    transformPoints(transform, v, this.pointsG,
        originX, originY);

    transformPoints(transform, v, this.pointsI,
        originX, originY);

    transformPoints(transform, v, this.pointsH,
        originX, originY);

    transformPoints(transform, v, this.pointsA,
        originX, originY);

    // Returned to the pool once; no use of v may follow.
    Pools.free(v);
  }

  /**
   * False as soon as two consecutive points lie almost on top of each other.
   */
  public final boolean isSettled() {
    boolean updatePose = false;

    // Compares each point with the one before it; a and b trail i by one pair.
    for (int i = 2, n = this.pointsA.size, a = 0, b = 1; i + 1 < n; a = i++, b = i++) {
      final float x = this.pointsA.items[a];
      final float y = this.pointsA.items[b];
      final float l1 = x;
      final float l2 = y;
      final float r1 = this.pointsA.items[i];
      final float r2 = this.pointsA.items[i + 1];
      final float dist = Vector2.dst(l1, l2, r1, r2);

      // Threshold in world units; one close pair is enough to stop.
      if (dist < 0.000025f) {
        updatePose = true;
        break;
      }
    }

    // Empty or single-point ropes count as settled.
    return !updatePose;
  }

  // -------------------------------------------------------------------------
  // Special
  // -------------------------------------------------------------------------

  @Override
  public final void attachGame(final DeflectionGame game) {
    // Must run before reset(), which reads settings from the game.
    this.game = game;
  }
}
