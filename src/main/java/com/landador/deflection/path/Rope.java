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
   * One mapper per component class.
   */
  public static final ComponentMapper MAPPER = ComponentMapper.getFor(Rope.class);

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
    // A copied rope always starts unmodified, even if the archetype was modified.
    this.modified = false;
    this.alpha = archetype.alpha;
    // Colors are shared references, not copies, so changing one affects the archetype too.
    this.leftGlowColor = archetype.leftGlowColor;
    this.leftInterferenceColor = archetype.leftInterferenceColor;
    this.rightGlowColor = archetype.rightGlowColor;
    this.rightInterferenceColor = archetype.rightInterferenceColor;
    this.lineColor = archetype.lineColor;

    // Counts are cleared before appending so the copies replace, not extend, existing points.
    this.linePoints.size = 0;
    this.leftInterferenceEdge.size = 0;
    this.rightInterferenceEdge.size = 0;

    this.leftGlowEdge.size = 0;
    this.rightGlowEdge.size = 0;
    this.pointWidths.size = 0;

    this.leftStartCap.size = 0;
    this.leftEndCap.size = 0;
    this.rightStartCap.size = 0;
    this.rightEndCap.size = 0;

    this.degenerate = archetype.degenerate;
    this.active = archetype.active;

    // Point contents are copied, so later edits do not touch the archetype.
    this.linePoints.addAll(archetype.linePoints);
    this.leftInterferenceEdge.addAll(archetype.leftInterferenceEdge);
    this.leftGlowEdge.addAll(archetype.leftGlowEdge);

    this.rightInterferenceEdge.addAll(archetype.rightInterferenceEdge);
    this.rightGlowEdge.addAll(archetype.rightGlowEdge);
    this.pointWidths.addAll(archetype.pointWidths);

    this.leftStartCap.addAll(archetype.leftStartCap);
    this.leftEndCap.addAll(archetype.leftEndCap);
    this.rightStartCap.addAll(archetype.rightStartCap);
    this.rightEndCap.addAll(archetype.rightEndCap);

    this.leftBounce = archetype.leftBounce;
    this.rightBounce = archetype.rightBounce;
    this.curved = archetype.curved;

    this.centerX = archetype.centerX;
    this.centerY = archetype.centerY;
    this.originX = archetype.originX;
    this.originY = archetype.originY;

    this.radius = archetype.radius;
    this.startAngle = archetype.startAngle;
    this.sweepAngle = archetype.sweepAngle;
    this.bendSide = archetype.bendSide;

    this.startX = archetype.startX;
    this.startY = archetype.startY;
    this.secondX = archetype.secondX;
    this.secondY = archetype.secondY;

    this.stepAngle = archetype.stepAngle;
    this.segmentLength = archetype.segmentLength;

    this.minX = archetype.minX;
    this.maxX = archetype.maxX;
    this.minY = archetype.minY;
    this.maxY = archetype.maxY;
    this.bendPointX = archetype.bendPointX;
    this.bendPointY = archetype.bendPointY;
    this.bendDepth = archetype.bendDepth;
    this.length = archetype.length;

    this.showInterference = archetype.showInterference;
    this.outerHalfWidth = archetype.outerHalfWidth;
    this.innerHalfWidth = archetype.innerHalfWidth;
  }

  @Override
  public final void reset() {
    // Resets everything for pool reuse; game must already be set, as the scale defaults read its
    // settings.
    this.modified = false;
    this.alpha = 1.0f;

    this.linePoints.size = 0;
    this.leftInterferenceEdge.size = 0;
    this.rightInterferenceEdge.size = 0;

    this.leftGlowEdge.size = 0;
    this.rightGlowEdge.size = 0;
    this.pointWidths.size = 0;

    this.leftStartCap.size = 0;
    this.leftEndCap.size = 0;
    this.rightStartCap.size = 0;
    this.rightEndCap.size = 0;

    this.degenerate = true;
    this.active = true;

    this.curved = false;
    this.bendSide = 0;
    this.sweepAngle = 0;
    this.startAngle = 0;
    this.radius = 0;
    this.centerY = 0;
    this.centerX = 0;
    this.secondY = 0;
    this.secondX = 0;
    this.startY = 0;
    this.startX = 0;
    this.originY = 0;
    this.originX = 0;

    this.leftBounce = BounceType.NOTHING;
    this.rightBounce = BounceType.NOTHING;

    this.stepAngle = 0;
    this.segmentLength = 0;

    this.minX = 0;
    this.maxX = 0;
    this.minY = 0;
    this.maxY = 0;
    this.bendPointX = 0;
    this.bendPointY = 0;
    this.bendDepth = 0;
    this.length = 0;

    this.showInterference = true;
    // The half-widths start at the settings' outer and inner rope half-widths.
    this.outerHalfWidth = this.game.gameSettings.ropeOuterHalfWidth;
    this.innerHalfWidth = this.game.gameSettings.ropeInnerHalfWidth;
  }

  public final void moveTo(final float originX, final float originY) {
    final float ax = originX - this.originX;
    final float ay = originY - this.originY;

    // One loop covers the line and the four edges, so each edge must hold at least as many values
    // as linePoints.
    for (int i = 0, iEnd = this.linePoints.size; i < iEnd; i += 2) {
      this.linePoints.items[i + 0] += ax;
      this.linePoints.items[i + 1] += ay;

      this.leftInterferenceEdge.items[i + 0] += ax;
      this.leftInterferenceEdge.items[i + 1] += ay;

      this.leftGlowEdge.items[i + 0] += ax;
      this.leftGlowEdge.items[i + 1] += ay;

      this.rightInterferenceEdge.items[i + 0] += ax;
      this.rightInterferenceEdge.items[i + 1] += ay;

      this.rightGlowEdge.items[i + 0] += ax;
      this.rightGlowEdge.items[i + 1] += ay;
    }

    // These lists may differ in length, so each is walked on its own.
    translatePoints(this.leftStartCap, ax, ay);
    translatePoints(this.leftEndCap, ax, ay);
    translatePoints(this.rightStartCap, ax, ay);
    translatePoints(this.rightEndCap, ax, ay);

    this.centerX += ax;
    this.centerY += ay;

    this.originX += ax;
    this.originY += ay;

    this.startX += ax;
    this.startY += ay;

    this.secondX += ax;
    this.secondY += ay;

    // The x bounds and bendPointX shift along x, the y bounds and bendPointY along y, matching how
    // scale treats them.
    this.minX += ax;
    this.maxX += ax;
    this.minY += ay;
    this.maxY += ay;
    this.bendPointX += ax;
    this.bendPointY += ay;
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
    this.innerHalfWidth *= scale;
    this.outerHalfWidth *= scale;

    // As in moveTo, the four edges are indexed by linePoints' count.
    for (int i = 0, n = this.linePoints.size; i < n; i += 2) {
      v.set(this.linePoints.items[i], this.linePoints.items[i + 1])
          .sub(this.originX, this.originY)
          .mul(transform)
          .add(this.originX, this.originY);

      this.linePoints.items[i + 0] = v.x;
      this.linePoints.items[i + 1] = v.y;

      v.set(this.leftInterferenceEdge.items[i], this.leftInterferenceEdge.items[i + 1])
          .sub(this.originX, this.originY)
          .mul(transform)
          .add(this.originX, this.originY);

      this.leftInterferenceEdge.items[i + 0] = v.x;
      this.leftInterferenceEdge.items[i + 1] = v.y;

      v.set(this.leftGlowEdge.items[i], this.leftGlowEdge.items[i + 1])
          .sub(this.originX, this.originY)
          .mul(transform)
          .add(this.originX, this.originY);

      this.leftGlowEdge.items[i + 0] = v.x;
      this.leftGlowEdge.items[i + 1] = v.y;

      v.set(this.rightInterferenceEdge.items[i], this.rightInterferenceEdge.items[i + 1])
          .sub(this.originX, this.originY)
          .mul(transform)
          .add(this.originX, this.originY);

      this.rightInterferenceEdge.items[i + 0] = v.x;
      this.rightInterferenceEdge.items[i + 1] = v.y;

      v.set(this.rightGlowEdge.items[i], this.rightGlowEdge.items[i + 1])
          .sub(this.originX, this.originY)
          .mul(transform)
          .add(this.originX, this.originY);

      this.rightGlowEdge.items[i + 0] = v.x;
      this.rightGlowEdge.items[i + 1] = v.y;
    }

    transformPoints(transform, v, this.leftStartCap, this.originX, this.originY);
    transformPoints(transform, v, this.leftEndCap, this.originX, this.originY);
    transformPoints(transform, v, this.rightStartCap, this.originX, this.originY);
    transformPoints(transform, v, this.rightEndCap, this.originX, this.originY);

    Pools.free(transform);
    Pools.free(v);

    // Same scaling about the origin, done by hand: startX 5 from origin 1 at scale 2 gives 9.
    this.startX = ((this.startX - this.originX) * scale) + this.originX;
    this.startY = ((this.startY - this.originY) * scale) + this.originY;

    this.secondX = ((this.secondX - this.originX) * scale) + this.originX;
    this.secondY = ((this.secondY - this.originY) * scale) + this.originY;

    this.minX = ((this.minX - this.originX) * scale) + this.originX;
    this.maxX = ((this.maxX - this.originX) * scale) + this.originX;
    this.minY = ((this.minY - this.originY) * scale) + this.originY;
    this.maxY = ((this.maxY - this.originY) * scale) + this.originY;
    this.bendPointX = ((this.bendPointX - this.originX) * scale) + this.originX;
    this.bendPointY = ((this.bendPointY - this.originY) * scale) + this.originY;
    // Length is a distance, so it is only multiplied, not offset.
    this.length *= scale;

    // Degenerate only when the first two points have near-equal x and y.
    this.degenerate = MathUtils.isZero(this.secondX
        - this.startX)
        && MathUtils.isZero(this.secondY
            - this.startY);
  }

  public final void fillPose(final JointPose out, float fraction) {
    // A degenerate rope leaves out unchanged.
    if (!this.degenerate) {
      final Vector2 position = Pools.obtain(Vector2.class);
      final Vector2 lastPoint = Pools.obtain(Vector2.class);
      final Complex src = Pools.obtain(Complex.class);
      final Complex quarterTurn = Pools.obtain(Complex.class);
      // Quarter turn in radians; multiplied in twice below it turns 180 degrees.
      quarterTurn.setAngle(MathUtils.PI / 2);

      if (this.curved) {
        // A positive side runs the fraction backwards, from 1 down to 0.
        if (this.bendSide > 0)
          fraction = 1 - fraction;

        final Complex output = Pools.obtain(Complex.class);
        final Complex temp = Pools.obtain(Complex.class);

        // Blend between the arc's start and end angles and renormalise
        final Complex from = src.setAngle((this.startAngle)
            * MathUtils.degreesToRadians);
        final Complex to = output.setAngle((this.startAngle + this.sweepAngle)
            * MathUtils.degreesToRadians);

        from.scale(1 - fraction);
        temp.set(to.real, to.imag);
        temp.scale(fraction);

        from.real += temp.real;
        from.imag += temp.imag;

        // A zero length gives NaN, which happens when the two angles are opposite and fraction is
        // 0.5.
        final float len = (float) Math.sqrt(from.real * from.real
            + from.imag * from.imag);

        from.real /= len;
        from.imag /= len;

        // A point at distance radius rotated by the blended angle, converted back to degrees.
        position.set(this.radius, 0).rotate(
            src.getAngle()
                * MathUtils.radiansToDegrees);

        out.x = position.x + this.centerX;
        out.y = position.y + this.centerY;
        out.angle = src.getAngle()
            * MathUtils.radiansToDegrees;

        // Two quarter turns put the end angle half a turn away from the start.
        src.multiply(quarterTurn).multiply(quarterTurn);

        out.endAngle = src.getAngle()
            * MathUtils.radiansToDegrees;

        if (this.bendSide > 0) {
          // Adds a half turn to both angles for the reversed direction.
          out.angle += 180;
          out.endAngle += 180;
        }

        Pools.free(output);
        Pools.free(temp);
      } else {
        // Uses the last point; linePoints must hold at least one pair or the index goes negative.
        final int offset = this.linePoints.size - 2;
        lastPoint.set(this.linePoints.items[offset],
            this.linePoints.items[offset + 1]);
        // Linear interpolation from the start toward the last point; fraction 0.5 lands halfway.
        position.set(lastPoint).sub(this.startX, this.startY).scl(fraction)
            .add(this.startX, this.startY);

        out.x = position.x;
        out.y = position.y;
        // Direction from the start to the last point, minus 90 so the angle is perpendicular to the
        // rope.
        out.angle = position.set(lastPoint).sub(this.startX, this.startY)
            .angle() - 90;
        out.endAngle = out.angle + 180;
      }

      // Shared temporaries are freed on both branches.
      Pools.free(position);
      Pools.free(lastPoint);
      Pools.free(src);
      Pools.free(quarterTurn);
    }
  }

  // -------------------------------------------------------------------------
  // Members
  // -------------------------------------------------------------------------

  public boolean modified;

  public float alpha = 1.0f;

  public Color leftGlowColor;

  public Color leftInterferenceColor;

  public Color rightGlowColor;

  public Color rightInterferenceColor;

  public Color lineColor;

  public final FloatArray linePoints = new FloatArray();

  public final FloatArray leftInterferenceEdge = new FloatArray();

  public final FloatArray leftGlowEdge = new FloatArray();

  public final FloatArray leftStartCap = new FloatArray();

  public final FloatArray leftEndCap = new FloatArray();

  public final FloatArray rightInterferenceEdge = new FloatArray();

  public final FloatArray rightGlowEdge = new FloatArray();

  public final FloatArray rightStartCap = new FloatArray();

  public final FloatArray rightEndCap = new FloatArray();

  public final FloatArray pointWidths = new FloatArray();

  /**
   * True while the first two points coincide; no pose is computed and no bend is made then
   */
  public boolean degenerate = true;

  public boolean active = true;

  /**
   * How a ray bounces off the left side of the rope
   */
  public BounceType leftBounce = BounceType.NOTHING;

  /**
   * How a ray bounces off the right side of the rope
   */
  public BounceType rightBounce = BounceType.NOTHING;

  public float stepAngle;

  public float segmentLength;

  public float minX;

  public float maxX;

  public float minY;

  public float maxY;

  public float bendPointX;

  public float bendPointY;

  public float bendDepth;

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

  public float startX;

  public float startY;

  public float secondX;

  public float secondY;

  /**
   * Half the width of the interference strip; scaled with the points
   */
  public float innerHalfWidth;

  /**
   * Half the width of the glow, the distance of the glow edges from the line
   */
  public float outerHalfWidth;

  public boolean curved;

  public float centerX;

  public float centerY;

  public float radius;

  public float startAngle;

  public float sweepAngle;

  public float bendSide;

  /**
   * The game this rope belongs to
   */
  private DeflectionGame game;

  public boolean showInterference = true;

  // -------------------------------------------------------------------------
  // Constructor
  // -------------------------------------------------------------------------

  private Rope() {
  }

  /**
   * Only sets the origin; points are left where they are, unlike moveTo.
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

    v.set(this.bendPointX, this.bendPointY).sub(originX, originY)
        .mul(transform).add(originX, originY);
    this.bendPointX = v.x;
    this.bendPointY = v.y;

    v.set(this.startX, this.startY).sub(originX, originY)
        .mul(transform).add(originX, originY);
    this.startX = v.x;
    this.startY = v.y;

    v.set(this.secondX, this.secondY).sub(originX, originY)
        .mul(transform).add(originX, originY);
    this.secondX = v.x;
    this.secondY = v.y;

    // Every list is transformed, each over its own length.
    transformPoints(transform, v, this.leftStartCap,
        originX, originY);

    transformPoints(transform, v, this.leftInterferenceEdge,
        originX, originY);

    transformPoints(transform, v, this.leftGlowEdge,
        originX, originY);

    transformPoints(transform, v, this.leftEndCap,
        originX, originY);

    transformPoints(transform, v, this.rightInterferenceEdge,
        originX, originY);

    transformPoints(transform, v, this.rightGlowEdge,
        originX, originY);

    transformPoints(transform, v, this.rightEndCap,
        originX, originY);

    transformPoints(transform, v, this.rightStartCap,
        originX, originY);

    transformPoints(transform, v, this.linePoints,
        originX, originY);

    // Returned to the pool once; no use of v may follow.
    Pools.free(v);
  }

  /**
   * False as soon as two consecutive points lie almost on top of each other.
   */
  public final boolean pointsAreDistinct() {
    boolean closePair = false;

    // Compares each point with the one before it; a and b trail i by one pair.
    for (int i = 2, n = this.linePoints.size, a = 0, b = 1; i + 1 < n; a = i++, b = i++) {
      final float x = this.linePoints.items[a];
      final float y = this.linePoints.items[b];
      final float r1 = this.linePoints.items[i];
      final float r2 = this.linePoints.items[i + 1];
      final float dist = Vector2.dst(x, y, r1, r2);

      // Threshold in world units; one close pair is enough to stop.
      if (dist < 0.000025f) {
        closePair = true;
        break;
      }
    }

    // Empty or single-point ropes count as distinct.
    return !closePair;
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
