/*
 * Puts the game in PLAY and drives it with MotionEvents dispatched to its view. Helpers build
 * two-finger events and pinches, cast Box2D rays and look up bodies. The barrier tests create,
 * select, reshape, bend, switch, apply, cancel and delete a barrier. They check the edit state,
 * the rope's points and bounce types, and whether its body is still in the world. The camera tests
 * check panning at 1.25 world units a pixel and the zoom limits for pinch and wheel.
 */
package com.landador.deflection.input;

import static com.landador.deflection.GameRun.close;
import static com.landador.deflection.GameRun.create;
import static com.landador.deflection.GameRun.drag;
import static com.landador.deflection.GameRun.game;
import static com.landador.deflection.GameRun.rope;
import static com.landador.deflection.GameRun.run;
import static com.landador.deflection.GameRun.screen;
import static com.landador.deflection.GameRun.tap;
import static com.landador.deflection.GameRun.toPlay;
import static com.landador.deflection.GameRun.touch;
import static com.landador.deflection.GameRun.view;
import static com.landador.deflection.GameRun.wheel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.landador.deflection.controller.EditMode;
import com.landador.deflection.path.BodyRef;
import com.landador.deflection.path.FallState;
import com.landador.deflection.path.HitState;
import com.landador.deflection.path.IdleState;
import com.landador.deflection.path.Rope;
import com.landador.deflection.ray.BounceType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Barriers and the camera, worked by touches on the game's view in PLAY. The game's
 * classes are instrumented so that the tap windows, timed with System.nanoTime, follow the looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.landador.deflection")
public class PlayInputTest {
    /** Both pointers at once: 0 at (x0, y), 1 at (x1, y). */
    static void touch2(int action, float x0, float x1, float y) {
        // Pointer ids 0 and 1 with their coordinates go into one event, so both fingers are
        // reported together.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        ids[0].id = 0;
        ids[1].id = 1;
        at[0].x = x0;
        at[1].x = x1;
        at[0].y = at[1].y = y;
        long time = SystemClock.uptimeMillis();
        // After the coordinates come metaState, buttonState, xPrecision, yPrecision, deviceId,
        // edgeFlags, source and flags; the precisions are 1 and the rest 0.
        MotionEvent event = MotionEvent.obtain(time, time, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
        view().dispatchTouchEvent(event);
        event.recycle();
        // The event is recycled once dispatched; the 100 ms run advances the game before the next
        // event.
        run(100);
    }

    /** Fingers 0 and 1 go down at 140 and 180 px, move each step by step px towards each other, and lift. */
    static void pinch(float step) {
        // The 450 ms wait exceeds the 0.4 s press window, so the pinch starts clear of earlier
        // touches.
        run(450);
        touch(MotionEvent.ACTION_DOWN, new Vector2().set(140, 200));
        // The pointer index 1, shifted into the action, marks the second finger going down while
        // the first stays.
        touch2(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 140, 180, 200);
        for (int i = 1; i <= 2; i++)
            touch2(MotionEvent.ACTION_MOVE, 140 + step * i, 180 - step * i, 200);
        touch2(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 140 + step * 2, 180 - step * 2, 200);
        touch(MotionEvent.ACTION_UP, new Vector2().set(140 + step * 2, 200));
    }

    static Entity rayHit(float x1, float y1, float x2, float y2) {
        Entity[] hit = new Entity[1];
        // Returning fraction clips the ray at each hit, so each later report is nearer. The last
        // entity written is the closest, and the result is null when nothing is hit.
        game.physicsSystem.world.rayCast((fixture, point, normal, fraction) -> {
            hit[0] = (Entity) fixture.body.userData;
            return fraction;
        }, new Vector2().set(x1, y1), new Vector2().set(x2, y2));
        return hit[0];
    }

    /**
     * The body is matched by identity against the world's list, so one destroyed on apply or
     * delete reports false.
     */
    static boolean inWorld(Body body) {
        Array<Body> bodies = new Array<>();
        game.physicsSystem.world.getBodies(bodies);
        Object[] items = bodies.items;
        for (int i = 0; i < bodies.size; i++)
            if (items[i] == body)
                return true;
        return false;
    }

    @Before
    public void setUp() {
        toPlay();
    }

    @After
    public void tearDown() {
        close();
    }

    @Test
    public void aDoubleTapDragAndTapPlacesABarrierThatRaysHit() {
        // The barrier is horizontal at y 2900 and spans x 1900 to 2100; the vertical ray below
        // crosses its middle.
        Entity barrier = create(1900, 2900, 2100, 2900);
        assertEquals(EditMode.NONE, game.inputScene.editState.getCurrentState());
        assertNotNull(HitState.MAPPER.get(barrier));
        assertNotNull(IdleState.MAPPER.get(barrier));
        Rope placed = rope(barrier);
        // linePoints holds flat x, y pairs, so size - 2 is the last x; both ends match within 2
        // units.
        assertEquals(1900, placed.linePoints.items[0], 2);
        assertEquals(2100, placed.linePoints.items[placed.linePoints.size - 2], 2);
        assertEquals(BounceType.REFRACT, placed.leftBounce);
        assertTrue(inWorld(((BodyRef) BodyRef.MAPPER.get(barrier)).body));
        assertSame(barrier, rayHit(2000, 2700, 2000, 3000));
    }

    @Test
    public void aSelectedBarrierIsReshapedAndAppliedOrCancelled() {
        Entity barrier = create(1900, 2900, 2100, 2900);
        // A tap on the middle selects the barrier. The apply button stays hidden until something
        // is changed.
        tap(screen(2000, 2900));
        assertEquals(EditMode.EDITING, game.inputScene.editState.getCurrentState());
        assertNotNull(FallState.MAPPER.get(barrier));
        assertNull(HitState.MAPPER.get(game.builders.itemBuilder.applyButton));

        // The tail handle drags the far end; apply rebuilds the body there.
        Body old = ((BodyRef) BodyRef.MAPPER.get(barrier)).body;
        drag(screen(2100, 2900), screen(2100, 3000));
        assertNotNull(HitState.MAPPER.get(game.builders.itemBuilder.applyButton));
        tap(game.builders.itemBuilder.applyButton);
        assertEquals(EditMode.NONE, game.inputScene.editState.getCurrentState());
        Rope reshaped = rope(barrier);
        assertEquals(3000, reshaped.linePoints.items[reshaped.linePoints.size - 1], 2);
        // Apply replaced the body. The new line runs from (1900, 2900) to (2100, 3000), so the ray
        // at x 2090 meets it near y 2995.
        assertFalse(inWorld(old));
        assertSame(barrier, rayHit(2090, 3100, 2090, 2900));

        // The arc handle bends the proposal; cancel leaves the barrier straight.
        tap(screen(2000, 2950));
        drag(screen(2000, 2950), screen(1950, 2950));
        assertTrue(game.inputScene.lineEditor.state.curved);
        tap(game.builders.itemBuilder.cancelButton);
        assertEquals(EditMode.NONE, game.inputScene.editState.getCurrentState());
        assertNull(FallState.MAPPER.get(barrier));
        // Cancel drops the curved proposal, and the rope keeps the straight shape applied before.
        assertFalse(rope(barrier).curved);
    }

    @Test
    public void theArrowIconsSwitchASideBetweenRefractAndReflect() {
        Entity barrier = create(1900, 2900, 2100, 2900);
        tap(screen(2000, 2900));
        // A new barrier refracts on both sides, so the reflect buttons show.
        tap(game.builders.itemBuilder.leftReflectButton);
        // The change lives in the editor state until apply. That side's refract button now shows
        // in place of the reflect one.
        assertEquals(BounceType.REFLECT, game.inputScene.lineEditor.state.leftBounce);
        assertNotNull(HitState.MAPPER.get(game.builders.itemBuilder.leftRefractButton));
        tap(game.builders.itemBuilder.applyButton);
        assertEquals(BounceType.REFLECT, rope(barrier).leftBounce);
        // Only the left side changed; the right side keeps the REFRACT a new barrier starts with.
        assertEquals(BounceType.REFRACT, rope(barrier).rightBounce);
    }

    @Test
    public void theDeleteIconRemovesTheBarrierAndItsBody() {
        Entity barrier = create(1900, 2900, 2100, 2900);
        Body body = ((BodyRef) BodyRef.MAPPER.get(barrier)).body;
        tap(screen(2000, 2900));
        tap(game.builders.itemBuilder.deleteButton);
        assertEquals(EditMode.NONE, game.inputScene.editState.getCurrentState());
        assertFalse(inWorld(body));
        // Once the body is gone the ray no longer returns this barrier, and no entity with
        // IdleState remains.
        assertNotSame(barrier, rayHit(2000, 2700, 2000, 3000));
        assertEquals(0, game.engine.getEntitiesFor(Family.all(IdleState.class).get()).array.size);
    }

    @Test
    public void onlyAQuickPressReleasedNearItsPointIsATap() {
        create(1900, 2900, 2100, 2900);
        // Released beyond the touch radius (80 px): a pan, nothing is picked.
        drag(screen(2000, 2900), screen(2000 + 1.25f * 90, 2900));
        assertEquals(EditMode.NONE, game.inputScene.editState.getCurrentState());
        // Held past 0.4 s: no tap either.
        Vector2 on = screen(2000, 2900);
        tap(on);
        tap(screen(1950, 3100));
        run(450);
        touch(MotionEvent.ACTION_DOWN, on);
        run(450);
        touch(MotionEvent.ACTION_UP, on);
        assertEquals(EditMode.NONE, game.inputScene.editState.getCurrentState());
        // Released within the radius in time: it selects.
        drag(on, new Vector2().set(on.x + 70, on.y));
        assertEquals(EditMode.EDITING, game.inputScene.editState.getCurrentState());
    }

    @Test
    public void oneFingerPansTheCameraWithinTheWorld() {
        drag(new Vector2().set(160, 200), new Vector2().set(100, 150));
        // 1.25 world units a pixel: the view follows the finger.
        assertEquals(2075, game.camera.position.x, 0.01f);
        assertEquals(2875, game.camera.position.y, 0.01f);
        // The left edge stops at the world's: half the 400 visible units.
        drag(new Vector2().set(0, 200), new Vector2().set(3000, 200));
        // The 400 visible units are 320 px times zoom 1.25, so the clamp holds the centre at 200.
        assertEquals(200, game.camera.position.x, 0.01f);
    }

    @Test
    public void pinchAndWheelZoomWithinTheLimits() {
        // Fully zoomed in at the start: spreading the fingers cannot pass the 1.25 limit.
        assertEquals(game.gameSettings.minZoomScale, game.camera.zoom, 0);
        // pinch(-5) spreads the fingers from 40 to 60 px apart, which asks to zoom in, but zoom
        // cannot go below the minimum.
        pinch(-5);
        assertEquals(1.25f, game.camera.zoom, 0);
        // Closing them zooms out about the point between them.
        Vector2 focus = new Vector2().set(160, 200);
        // The world point under the pinch midpoint, (160, 200) px, is taken before and after; it
        // must move less than 1 unit.
        game.cameraHelper.mapToWorldSpace(focus);
        pinch(5);
        assertTrue(game.camera.zoom > 2);
        Vector2 after = new Vector2().set(160, 200);
        game.cameraHelper.mapToWorldSpace(after);
        assertEquals(focus.x, after.x, 1);
        assertEquals(focus.y, after.y, 1);
        // The wheel zooms out step by step up to the 12.5 limit, the view kept inside the world.
        wheel(30, -1);
        assertTrue(game.camera.zoom > 11 && game.camera.zoom <= game.gameSettings.fitZoom);
        // The delta equals 2000 minus half the view's width, so the view must lie within x 0 to
        // 4000. At zoom 12.5 the half-width is exactly 2000, leaving no slack.
        assertEquals(2000, game.camera.position.x, 2000 - 320 * game.camera.zoom / 2);
        wheel(40, 1);
        // Forty steps the other way bring zoom back under 1.5 but not below the minimum.
        assertTrue(game.camera.zoom < 1.5f && game.camera.zoom >= game.gameSettings.minZoomScale);
    }
}
