/*
 * Builds the title screen's lettering and a border out of rope entities in the game's engine,
 * sized from the camera's visible world area, and removes them again. build walks one reused
 * RopePath pen through ten letter outlines. For most segments it places the pen's two anchors,
 * calls initRope, may bend the rope with bendToArc, styles it through drawSegment or
 * clearPenStyle, spawns an entity through bodyBuilder and appends the curve to the item builder's
 * path; each finished outline then becomes an actor through createActor. Four reflecting border
 * edges follow, and built is set. reset clears built, removes the entities in game.titleRopes and
 * game.titleShapes, and flags RayTracingSystem for refresh.
 */
package com.landador.deflection.title;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pools;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.path.DeadState;
import com.landador.deflection.path.HitState;
import com.landador.deflection.path.Rope;
import com.landador.deflection.path.ShapeActor;
import com.landador.deflection.rope.RopePath;
import com.landador.deflection.ray.BounceType;
import com.landador.deflection.ray.RayTracingSystem;

/**
 * Holds the layout numbers from the last build so other code can place things relative to the
 * title. The float fields keep Java's default of zero until build runs, and reset does not clear
 * them.
 */
public final class TitleDrawer {
    /**
     * Set to true only as the last step of build and back to false as the first step of reset.
     */
    public boolean built = false;
    private DeflectionGame game;
    /**
     * The single rope that every title and border segment is laid out with; its anchors and style
     * are rewritten before each spawn.
     */
    private RopePath pen;
    /**
     * In world units: 0.925 of the visible world width, from which every letter size below is
     * derived.
     */
    public float titleWidth;
    public float lineHeight;
    /**
     * World position of the first letter's bottom-left corner, which is also the shared baseline
     * of all letters.
     */
    public float originX;
    public float originY;
    /**
     * Distance in screen pixels from the top of the window down to the title baseline, measured
     * after the camera projection in build.
     */
    public float topGap;

    public TitleDrawer(DeflectionGame game) {
        this.game = game;
        // The pen is created once, with a Rope component taken from the engine, and it is not
        // recreated by reset or by a later build.
        this.pen = new RopePath(this.game, (Rope) this.game.engine.createComponent(Rope.class));
    }

    public final void build() {
        Vector3 vector3 = Pools.obtain(Vector3.class);
        Vector2 bottomLeft = Pools.obtain(Vector2.class);
        Vector2 topRight = Pools.obtain(Vector2.class);
        // The default colour is set before any shape is spawned, so it applies to every title and
        // border entity made below.
        ShapeActor.setDefaultColor(this.game.gameSettings.blackColor);
        // corners of the visible world area
        this.game.camera.unproject(vector3.set(0.0f, Gdx.graphics.getHeight(), 0.0f));
        // unproject reads y downward from the top of the window, so (0, height) maps to the
        // bottom-left world corner and (width, 0) to the top-right one. Each result is copied out
        // at once because vector3 is reused.
        bottomLeft.set(vector3.x, vector3.y);
        this.game.camera.unproject(vector3.set(Gdx.graphics.getWidth(), 0.0f, 0.0f));
        topRight.set(vector3.x, vector3.y);
        // Set once, before any spawn, so every segment below is created with the pen inactive and
        // fully opaque.
        this.pen.state.active = false;
        this.pen.state.alpha = 1.0f;
        float worldWidth = topRight.x - bottomLeft.x;
        // Everything below scales from worldWidth. Example: worldWidth 20 gives titleWidth 18.5,
        // letterWidth 1.7575, letterGap 0.0925, lineHeight 3.515 and step 0.703.
        this.titleWidth = 0.925f * worldWidth;
        // Every letter cell is a tenth of titleWidth, split 95% stroke width and 5% gap, so ten
        // standard cells fill titleWidth exactly.
        float letterGap = this.titleWidth / 10.0f * 0.05f;
        float letterWidth = this.titleWidth / 10.0f * 0.95f;
        // Letters are twice as tall as a stroke cell is wide, giving 3.515 in the worldWidth-20
        // example.
        this.lineHeight = 2.0f * letterWidth;
        // Puts 30% of the spare width on the left. With worldWidth 20 and titleWidth 18.5, the
        // title starts 0.45 in from the left edge.
        this.originX = ((worldWidth - this.titleWidth) * 0.3f) + bottomLeft.x;
        float startX = this.originX;
        // The baseline sits 1.25 line heights below the top edge, which is 4.39375 world units in
        // the example.
        this.originY = topRight.y - (this.lineHeight * 1.25f);
        float baseY = this.originY;
        // step is a fifth of lineHeight, which is 0.4 of letterWidth. Most vertical moves below
        // are whole or half steps, so five steps span one full letter height.
        float step = this.lineHeight / 5.0f;
        vector3.set(this.originX, this.originY, 0.0f);
        // project returns y measured up from the bottom of the window, so subtracting from the
        // window height turns it into a gap measured from the top.
        this.game.camera.project(vector3);
        this.topGap = Gdx.graphics.getHeight() - vector3.y;
        // The half width is 0.3 of letterWidth, 0.52725 in the example.
        this.pen.setOuterHalfWidth(0.3f * letterWidth);
        // start and end are the pen's own anchor vectors, not copies, so every set call below
        // moves the rope directly.
        Vector2 start = this.pen.anchorA;
        Vector2 end = this.pen.anchorB;
        // each title letter is drawn as a chain of rope segments
        this.game.builders.itemBuilder.pathPoints.size = 0;
        start.set(startX, baseY);
        end.set(startX, this.lineHeight + baseY);
        // initRope must run after both anchors are placed and before bendToArc or drawSegment shape
        // it.
        this.pen.initRope();
        // A start angle of 0 skips the first cap, so this upright stroke gets only its end cap,
        // built from five pieces because 90 is not above 91.
        drawSegment(0.0f, 90.0f);
        // Every letter segment is spawned with the shared DeadState and HitState instances, and
        // addCurveToPath then adds the same rope to the letter's outline.
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        // Copying end into start chains the segments, so each one begins exactly where the
        // previous one finished and the outline stays connected.
        start.set(end);
        end.set(startX, baseY);
        this.pen.initRope();
        // The return stroke runs from the top back down to the first anchor and is bent by
        // letterWidth with 180, closing the first letter into one loop.
        this.pen.bendToArc(letterWidth, 180.0f);
        drawSegment(0.0f, 90.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        // Turns the accumulated path of this letter into one actor. The path is emptied again
        // before the next letter starts.
        this.game.builders.itemBuilder.createActor().add(DeadState.INSTANCE).add(HitState.INSTANCE);
        applyPenStyle();
        this.game.builders.itemBuilder.pathPoints.size = 0;
        // Each standard letter advances by one cell, letterWidth plus letterGap, which is 1.85 in
        // the example.
        float secondX = startX + (letterWidth + letterGap);
        // This letter starts at the right edge of its cell and climbs to the top with an arc
        // before stepping back down the right side.
        start.set(secondX + letterWidth, baseY);
        end.set(secondX + letterWidth, this.lineHeight + baseY);
        this.pen.initRope();
        this.pen.bendToArc(letterWidth, 180.0f);
        drawSegment(0.0f, 90.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(start.x, start.y - step);
        this.pen.initRope();
        // A 180-degree end cap, built from ten pieces, closes the stroke where it meets the
        // colourless joining arc that follows.
        drawSegment(0.0f, 180.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(start.x, start.y - step);
        this.pen.initRope();
        // The bend amount is half a step, with the opposite sign to the outer arc's letterWidth.
        this.pen.bendToArc((-step) / 2.0f, 180.0f);
        // Runs after bendToArc and before create, so this short joining segment is created with no
        // line, glow or interference colour. The next drawSegment call restores the style.
        clearPenStyle();
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(start.x, start.y - step);
        this.pen.initRope();
        // Caps at both ends of 180 give this short middle stroke ten-piece caps against the
        // colourless arcs above and below it.
        drawSegment(180.0f, 180.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(start.x, start.y - (0.9999f * step));
        this.pen.initRope();
        this.pen.bendToArc((-step) / 2.0f, 180.0f);
        clearPenStyle();
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(start.x, start.y - step);
        this.pen.initRope();
        // The last stroke of the letter pairs a 180 start cap at the joining arc with a 90 end cap
        // at the baseline.
        drawSegment(180.0f, 90.0f);
        applyPenStyle();
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        this.game.builders.itemBuilder.createActor().add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.pathPoints.size = 0;
        float thirdX = secondX + (letterWidth + letterGap);
        start.set(thirdX, baseY);
        // The first stroke climbs only half the line height, 1.7575 in the example, and both of
        // its caps are skipped by drawSegment(0, 0).
        end.set(thirdX, (this.lineHeight / 2.0f) + baseY);
        this.pen.initRope();
        drawSegment(0.0f, 0.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(thirdX + letterWidth, this.lineHeight + baseY);
        this.pen.initRope();
        // From the half-height point the pen arcs to the top-right corner with a 90-degree bend of
        // letterWidth.
        this.pen.bendToArc(letterWidth, 90.0f);
        drawSegment(0.0f, 90.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(start.x, start.y - step);
        this.pen.initRope();
        drawSegment(0.0f, 180.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(start.x, start.y - step);
        this.pen.initRope();
        // This joining arc is bent by a full negative step, where the other letters use half a
        // step.
        this.pen.bendToArc(-step, 180.0f);
        clearPenStyle();
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(start.x, start.y - step);
        this.pen.initRope();
        drawSegment(180.0f, 90.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        // After three steps down the right side the pen is two steps above the baseline; this arc
        // then runs to one step right of the letter's left edge and half a step above the
        // baseline.
        end.set(thirdX + step, (step / 2.0f) + baseY);
        this.pen.initRope();
        // The bend is end.x minus start.x, that is step minus letterWidth, which is -1.0545 in the
        // example.
        this.pen.bendToArc(-(start.x - end.x), 90.0f);
        drawSegment(0.0f, 0.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(start.x, start.y - (step / 2.0f));
        this.pen.initRope();
        drawSegment(0.0f, 90.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        // The last stroke runs back along the baseline to the first anchor, so the outline ends
        // where it started.
        end.set(thirdX, baseY);
        this.pen.initRope();
        drawSegment(0.0f, 90.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        this.game.builders.itemBuilder.createActor().add(DeadState.INSTANCE).add(HitState.INSTANCE);
        applyPenStyle();
        this.game.builders.itemBuilder.pathPoints.size = 0;
        float fourthX = thirdX + (letterWidth + letterGap);
        start.set(fourthX + letterWidth, baseY);
        // This letter starts at the bottom-right corner and arcs up to the half-height point on
        // the left edge.
        end.set(fourthX, (this.lineHeight / 2.0f) + baseY);
        this.pen.initRope();
        this.pen.bendToArc(letterWidth, 90.0f);
        drawSegment(0.0f, 0.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(start.x, start.y + (this.lineHeight / 2.0f));
        this.pen.initRope();
        drawSegment(0.0f, 90.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        // A one-step move to the right along the top edge, 0.703 in the example.
        end.set(start.x + step, start.y);
        this.pen.initRope();
        drawSegment(0.0f, 90.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        // Two and a half steps equal half the line height, so this stroke ends at mid-height,
        // 1.7575 below the top in the example.
        end.set(start.x, start.y - (2.5f * step));
        this.pen.initRope();
        drawSegment(0.0f, 0.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(fourthX + letterWidth, baseY + step);
        this.pen.initRope();
        // The bend is the negated horizontal span, step minus letterWidth, again -1.0545 in the
        // example.
        this.pen.bendToArc(-(end.x - start.x), 90.0f);
        drawSegment(0.0f, 90.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        // Dropping from one step above the baseline to baseY brings the pen back to the first
        // anchor.
        end.set(start.x, baseY);
        this.pen.initRope();
        drawSegment(0.0f, 90.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        this.game.builders.itemBuilder.createActor().add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.pathPoints.size = 0;
        float fifthX = fourthX + (letterWidth + letterGap);
        // The same stroke pattern as the second letter, but every step down is a full step, so the
        // five steps end exactly on the baseline.
        start.set(fifthX + letterWidth, baseY);
        end.set(fifthX + letterWidth, this.lineHeight + baseY);
        this.pen.initRope();
        this.pen.bendToArc(letterWidth, 180.0f);
        drawSegment(0.0f, 90.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(start.x, start.y - step);
        this.pen.initRope();
        drawSegment(0.0f, 180.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(start.x, start.y - step);
        this.pen.initRope();
        this.pen.bendToArc((-step) / 2.0f, 180.0f);
        clearPenStyle();
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(start.x, start.y - step);
        this.pen.initRope();
        drawSegment(180.0f, 180.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(start.x, start.y - step);
        this.pen.initRope();
        this.pen.bendToArc((-step) / 2.0f, 180.0f);
        clearPenStyle();
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(start.x, start.y - step);
        this.pen.initRope();
        drawSegment(180.0f, 90.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        this.game.builders.itemBuilder.createActor().add(DeadState.INSTANCE).add(HitState.INSTANCE);
        applyPenStyle();
        this.game.builders.itemBuilder.pathPoints.size = 0;
        float sixthX = fifthX + (letterWidth + letterGap);
        // The same arc as the fifth letter, followed by two-step strokes around one colourless
        // joining arc of a full negative step, adding up to five steps.
        start.set(sixthX + letterWidth, baseY);
        end.set(sixthX + letterWidth, this.lineHeight + baseY);
        this.pen.initRope();
        this.pen.bendToArc(letterWidth, 180.0f);
        drawSegment(0.0f, 90.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(start.x, start.y - (2.0f * step));
        this.pen.initRope();
        drawSegment(0.0f, 180.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(start.x, start.y - step);
        this.pen.initRope();
        this.pen.bendToArc(-step, 180.0f);
        clearPenStyle();
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(start.x, start.y - (2.0f * step));
        this.pen.initRope();
        drawSegment(180.0f, 90.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        this.game.builders.itemBuilder.createActor().add(DeadState.INSTANCE).add(HitState.INSTANCE);
        applyPenStyle();
        this.game.builders.itemBuilder.pathPoints.size = 0;
        // Wide cells are one and a half stroke widths, 2.63625 in the example, and are used by the
        // seventh and ninth letters.
        float wideWidth = letterWidth / 2.0f + letterWidth;
        float seventhX = sixthX + (letterWidth + letterGap);
        // This letter starts on its left edge at 0.6 of the line height, 2.109 above the baseline
        // in the example, and arcs across the top of its wide cell.
        start.set(seventhX, this.lineHeight * 0.6f + baseY);
        end.set(seventhX + wideWidth, start.y);
        this.pen.initRope();
        this.pen.bendToArc(wideWidth / 2.0f, 180.0f);
        drawSegment(0.0f, 90.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        // The end is placed so its horizontal and vertical distances from start match. Both equal
        // half the wide cell minus half a step, 0.55 of letterWidth, which is 0.966625 in the
        // example.
        end.x = wideWidth / 2.0f + seventhX + step / 2.0f;
        end.y = start.y - (start.x - end.x);
        this.pen.initRope();
        // The bend is that same horizontal distance with a minus sign, -0.966625 in the example.
        this.pen.bendToArc(end.x - start.x, 90.0f);
        drawSegment(0.0f, 0.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(start.x, baseY);
        this.pen.initRope();
        drawSegment(0.0f, 90.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        // A foot one step wide runs left along the baseline before the stroke climbs again.
        end.set(start.x - step, baseY);
        this.pen.initRope();
        drawSegment(0.0f, 90.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        // The climb stops at 0.3 of the line height, 1.0545 in the example.
        end.set(start.x, this.lineHeight * 0.3f + baseY);
        this.pen.initRope();
        drawSegment(0.0f, 0.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(seventhX, this.lineHeight * 0.6f + baseY);
        this.pen.initRope();
        // The closing arc spans back to the start point at 0.6 of the line height. Its bend is
        // again minus 0.55 of letterWidth, mirroring the arc on the other side.
        this.pen.bendToArc(end.x - start.x, 90.0f);
        drawSegment(0.0f, 90.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        this.game.builders.itemBuilder.createActor().add(DeadState.INSTANCE).add(HitState.INSTANCE);
        applyPenStyle();
        this.game.builders.itemBuilder.pathPoints.size = 0;
        // The previous letter used a wide cell, so the advance is wideWidth plus letterGap.
        float eighthX = seventhX + (wideWidth + letterGap);
        start.set(eighthX, baseY);
        // This letter is a closed rectangle one step wide and one line height tall, traced up,
        // right, down and back left to its first anchor.
        end.set(eighthX, this.lineHeight + baseY);
        this.pen.initRope();
        drawSegment(0.0f, 90.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(start.x + step, start.y);
        this.pen.initRope();
        drawSegment(0.0f, 90.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(start.x, baseY);
        this.pen.initRope();
        drawSegment(0.0f, 90.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(eighthX, baseY);
        this.pen.initRope();
        drawSegment(0.0f, 90.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        this.game.builders.itemBuilder.createActor().add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.pathPoints.size = 0;
        // The previous letter was only a step wide, so this advance is step plus letterGap.
        float ninthX = eighthX + (step + letterGap);
        start.set(ninthX, this.lineHeight * 0.6f + baseY);
        end.set(ninthX + wideWidth, start.y);
        this.pen.initRope();
        this.pen.bendToArc(wideWidth / 2.0f, 180.0f);
        // This drawSegment call leaves the pen styled and with its caps cleared, and no further
        // style or cap call runs until the next letter.
        drawSegment(0.0f, 0.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        // These segments of this letter skip drawSegment. They are created straight from initRope
        // and bendToArc, with whatever style the pen still holds.
        end.set(start.x, start.y - step);
        this.pen.initRope();
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(ninthX, this.lineHeight * 0.4f + baseY);
        this.pen.initRope();
        this.pen.bendToArc(wideWidth / 2.0f, 180.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        // Rising one step from 0.4 of the line height lands back on 0.6 of it, 2.109 in the
        // example, so this closes the ring on its first anchor.
        end.set(start.x, start.y + step);
        this.pen.initRope();
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        this.game.builders.itemBuilder.createActor().add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.pathPoints.size = 0;
        // The advances used across all ten letters add up to 10.4 letterWidths plus 9 gaps, about
        // 19.11 world units in the example.
        float tenthX = ninthX + (letterGap + wideWidth);
        start.set(tenthX, baseY);
        end.set(tenthX, this.lineHeight + baseY);
        this.pen.initRope();
        drawSegment(0.0f, 90.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        // This arc runs from the top of the left stem to the right edge at half height, bent by
        // letterWidth with 90.
        end.set(tenthX + letterWidth, (this.lineHeight / 2.0f) + baseY);
        this.pen.initRope();
        this.pen.bendToArc(letterWidth, 90.0f);
        drawSegment(0.0f, 0.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(start.x, baseY);
        this.pen.initRope();
        drawSegment(0.0f, 90.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        // The foot reaches left by half of letterWidth minus step, 0.52725 in the example, before
        // the colourless arc joins the next stroke.
        end.set(start.x - ((letterWidth - step) / 2.0f), baseY);
        this.pen.initRope();
        drawSegment(0.0f, 180.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(start.x - step, baseY);
        this.pen.initRope();
        // The joining arc spans one step along the baseline with a bend of minus one step.
        this.pen.bendToArc(-step, 180.0f);
        clearPenStyle();
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        start.set(end);
        end.set(tenthX, baseY);
        this.pen.initRope();
        drawSegment(180.0f, 90.0f);
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(HitState.INSTANCE);
        this.game.builders.itemBuilder.addCurveToPath(this.pen);
        this.game.builders.itemBuilder.createActor().add(DeadState.INSTANCE).add(HitState.INSTANCE);
        // reflecting frame around the visible world area
        this.pen.state.rightBounce = BounceType.REFLECT;
        this.pen.state.leftBounce = BounceType.REFLECT;
        // The border is traced from bottom-left up to top-left, across to top-right, down to
        // bottom-right and back to bottom-left, along the visible world edges found at the top.
        start.set(bottomLeft.x, bottomLeft.y);
        end.set(bottomLeft.x, topRight.y);
        // No style or cap call runs before these edges, so they keep whatever colours and caps the
        // pen held after the tenth letter. They are not added to any item path and no actor is
        // created for them.
        this.pen.initRope();
        // Frame edges add a HitState made from its class where letter strokes use HitState.INSTANCE.
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(this.game.engine.createComponent(HitState.class));
        start.set(end);
        end.set(topRight.x, topRight.y);
        this.pen.initRope();
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(this.game.engine.createComponent(HitState.class));
        start.set(end);
        end.set(topRight.x, bottomLeft.y);
        this.pen.initRope();
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(this.game.engine.createComponent(HitState.class));
        start.set(end);
        end.set(bottomLeft.x, bottomLeft.y);
        this.pen.initRope();
        this.game.builders.bodyBuilder.spawn(this.pen, null).add(DeadState.INSTANCE).add(this.game.engine.createComponent(HitState.class));
        // Paired with the three Pools.obtain calls at the top. Each object is handed back once, after its
        // last use.
        Pools.free(bottomLeft);
        Pools.free(topRight);
        Pools.free(vector3);
        // Set only after every letter, the border and the pooled vectors have been handled, so a
        // true value means build ran to its end.
        this.built = true;
    }

    /**
     * Rebuilds the pen's end caps from two angles. The first call passes true, true and the second
     * passes true, false as flags to buildCap. A cap is skipped whenever MathUtils.isZero accepts its
     * angle.
     */
    private void drawSegment(float startCapAngle, float endCapAngle) {
        applyPenStyle();
        this.pen.clearCaps();
        if (!MathUtils.isZero(startCapAngle)) {
            // Angles above 91 get ten pieces and the others five, so the 90 caps used by build get
            // five and the 180 caps ten.
            this.pen.buildCap(startCapAngle, true, true, startCapAngle > 91.0f ? 10 : 5);
        }
        if (!MathUtils.isZero(endCapAngle)) {
            // The end cap is built after the start cap and always from a cleared cap list, so caps
            // never carry over from one drawSegment call to the next.
            this.pen.buildCap(endCapAngle, true, false, endCapAngle > 91.0f ? 10 : 5);
        }
    }

    /**
     * Strips every colour from the pen, so shapes created before the next applyPenStyle carry no
     * line, glow or interference colour.
     */
    private void clearPenStyle() {
        // The bounce settings are left untouched, so a cleared joining segment still reflects on
        // its left side as the last applyPenStyle set.
        this.pen.state.leftGlowColor = null;
        this.pen.state.leftInterferenceColor = null;
        this.pen.state.rightInterferenceColor = null;
        this.pen.state.lineColor = null;
        this.pen.state.rightGlowColor = null;
    }

    /**
     * Stroke style used by letter strokes: rays reflect off the left side and pass the right one.
     * The line and the left glow and interference colours (lineColor, leftGlowColor,
     * leftInterferenceColor) share the one titleColor from settings; the right ones stay empty.
     */
    private void applyPenStyle() {
        // rightBounce goes back to NOTHING here, so the border's REFLECT settings at the end of
        // build last only because no drawSegment or applyPenStyle call follows them.
        this.pen.state.rightBounce = BounceType.NOTHING;
        this.pen.state.leftBounce = BounceType.REFLECT;
        this.pen.state.leftGlowColor = this.game.gameSettings.titleColor;
        this.pen.state.leftInterferenceColor = this.game.gameSettings.titleColor;
        this.pen.state.rightInterferenceColor = null;
        this.pen.state.rightGlowColor = null;
        this.pen.state.lineColor = this.game.gameSettings.titleColor;
    }

    public final void reset() {
        // built is cleared first, so it already reads false while the entities are still being
        // removed.
        this.built = false;
        ImmutableArray entities = this.game.titleRopes;
        // Walking from the last index down to zero keeps the remaining indices valid if a removal
        // shrinks the list during the loop.
        int i = entities.array.size - 1;
        while (i > -1) {
            Entity entity = entities.get(i);
            // The first list is cleared through bodyBuilder.destroy; the second goes straight to
            // engine.removeEntity.
            this.game.builders.bodyBuilder.destroy(entity);
            i--;
        }
        entities = this.game.titleShapes;
        i = entities.array.size - 1;
        while (i > -1) {
            Entity entity = entities.get(i);
            // These entities are removed from the engine directly, without going through
            // bodyBuilder.
            this.game.engine.removeEntity(entity);
            i--;
        }
        // The flag is raised only after both lists have been emptied, so RayTracingSystem sees
        // neither the ropes nor the shapes when it handles it.
        this.game.systems.getSystem(RayTracingSystem.class).needsRefresh = true;
    }
}
