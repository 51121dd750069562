package com.landador.deflection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.landador.deflection.android.AndroidLauncher;
import com.landador.deflection.controller.EditMode;
import com.landador.deflection.controller.ScreenState;
import com.landador.deflection.path.DeadState;
import com.landador.deflection.path.JumpState;
import com.landador.deflection.path.Rope;
import com.landador.deflection.path.ShapeActor;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * What the Robolectric tests share: AndroidLauncher launched, the main looper's clock run, and taps,
 * keys and touches sent to the backend's view. Touches timed by the game's System.nanoTime need the
 * test's @Config(instrumentedPackages = "com.landador.deflection"), so that it follows that clock.
 */
public final class GameRun {
    public static ActivityController<AndroidLauncher> launcher;
    /**
     * Static: one launch at a time, which close() tears down.
     */
    public static DeflectionGame game;

    private GameRun() {
    }

    /** Creates, starts and resumes the activity; its frames run on run(). */
    public static void launch() {
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup();
        // Read right after setup(); the game must have set its instance by the time the activity
        // is resumed.
        game = DeflectionGame.instance;
    }

    public static void run(long millis) {
        // Robolectric's main looper runs frames and posted work only as this clock is advanced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Launches and waits for the intro's index cue and the menu's fade-in. */
    public static void toMenu() {
        launch();
        // 9000 ms must cover loading, the intro cue and the menu fade-in, or the assert fails.
        run(9000);
        assertEquals(ScreenState.MENU_MAIN, game.screenStateMachine.getCurrentState());
    }

    /** Launches to LOADED and moves the play machine to PLAY; the camera shows (1800..2200, 2680..3195). */
    public static void toPlay() {
        launch();
        // After 5 s the game is taken to be loaded, and PLAY is set directly rather than through
        // the menu.
        run(5000);
        game.screenStateMachine.changeState(ScreenState.PLAY);
    }

    public static void close() {
        // Skips teardown when nothing was launched or the activity is already destroyed, so close
        // can follow any test.
        if (launcher != null && !launcher.get().isDestroyed()) {
            launcher.pause().stop().destroy();
        }
        GameConfig.sparkCap = -1; // the spark cap the frame-rate monitor may have set
    }

    public static View view() {
        // The content view's first child is the backend's view, which receives the events.
        return ((ViewGroup) launcher.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Touches the centre of a laid-out actor, from stage to screen coordinates, then lets it act. */
    public static void tap(Actor button) {
        // Starts at the actor's centre in its own coordinates and adds each ancestor's x and y;
        // scale and rotation are not applied.
        float x = button.getWidth() / 2, y = button.getHeight() / 2;
        for (Actor a = button; a != null; a = a.getParent()) {
            x += a.getX();
            y += a.getY();
        }
        Viewport viewport = game.screenViewport;
        // Stage to screen: worldWidth 480 on screenWidth 960 with screenX 0 maps x 100 to 200.
        float screenX = viewport.screenX + x * viewport.screenWidth / viewport.worldWidth;
        // y is flipped, since stage y runs up and touch y runs down from the top row, with the
        // height minus 1 as the last row.
        float screenY = Gdx.graphics.getHeight() - 1 - (viewport.screenY + y * viewport.screenHeight / viewport.worldHeight);
        long now = SystemClock.uptimeMillis();
        view().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, screenX, screenY, 0));
        // Up 50 ms after down at the same point reads as a tap.
        view().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, screenX, screenY, 0));
        run(1000);
    }

    public static void back() {
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        run(1000);
    }

    /** The screen point (y from the top) of a world point, through the game's CameraHelper. */
    public static Vector2 screen(float worldX, float worldY) {
        Vector2 point = new Vector2().set(worldX, worldY);
        game.cameraHelper.mapToScreenSpace(point);
        return point;
    }

    public static void touch(int action, Vector2 at) {
        long time = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(time, time, action, at.x, at.y, 0);
        view().dispatchTouchEvent(event);
        // Recycled after dispatch, so the view must not keep the event.
        event.recycle();
        // The 50 ms gap lets frames run between events.
        run(50);
    }

    /** Lets the 0.4 s tap and double-tap windows pass, presses, moves and releases pointer 0, then lets the overlay's fades end. */
    public static void drag(Vector2 from, Vector2 to) {
        run(450);
        touch(MotionEvent.ACTION_DOWN, from);
        touch(MotionEvent.ACTION_MOVE, to);
        touch(MotionEvent.ACTION_UP, to);
        run(400);
    }

    public static void tap(Vector2 at) {
        drag(at, at);
    }

    public static void tap(Entity icon) {
        ShapeActor shape = (ShapeActor) ShapeActor.MAPPER.get(icon);
        tap(screen(shape.getX(), shape.getY()));
    }

    /** A tap, a second press within 0.4 s dragged to the other end, then a tap on empty space places it. */
    public static Entity create(float x1, float y1, float x2, float y2) {
        run(450);
        // A tap at the start point, then a second press there within the window, makes the double
        // tap.
        touch(MotionEvent.ACTION_DOWN, screen(x1, y1));
        touch(MotionEvent.ACTION_MOVE, screen(x1, y1));
        touch(MotionEvent.ACTION_UP, screen(x1, y1));
        touch(MotionEvent.ACTION_DOWN, screen(x1, y1));
        touch(MotionEvent.ACTION_MOVE, screen(x2, y2));
        touch(MotionEvent.ACTION_UP, screen(x2, y2));
        // The release far from the press is no tap: the barrier is still being made.
        assertEquals(EditMode.CREATING, game.inputScene.editState.getCurrentState());
        // (2000, 3100) lies inside toPlay's camera view and is taken to be clear of barriers.
        tap(screen(2000, 3100));
        return game.inputScene.selectedEntity;
    }

    public static void wheel(int times, float scroll) {
        for (int i = 0; i < times; i++) {
            // A single mouse pointer with only the vertical scroll axis set.
            MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties()};
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords()};
            at[0].setAxisValue(MotionEvent.AXIS_VSCROLL, scroll);
            long time = SystemClock.uptimeMillis();
            // The mouse source makes the backend treat the event as a scroll wheel.
            MotionEvent event = MotionEvent.obtain(time, time, MotionEvent.ACTION_SCROLL, 1, ids, at, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_MOUSE, 0);
            view().dispatchGenericMotionEvent(event);
            event.recycle();
            run(100);
        }
    }

    /** The level's reflectors, which ReflectorPatterns builds. */
    public static ImmutableArray levelReflectors() {
        // Ropes with JumpState or DeadState, such as the title's, are left out.
        return game.engine.getEntitiesFor(Family.all(Rope.class).exclude(JumpState.class, DeadState.class).get());
    }

    /** A rope's first and last points: x1, y1, x2, y2. */
    public static float[] ends(Rope rope) {
        float[] points = rope.linePoints.items;
        // linePoints holds x, y pairs, so size - 2 is the last pair's x; with 4 values the ends
        // are at indices 0, 1, 2 and 3.
        int last = rope.linePoints.size - 2;
        return new float[] {points[0], points[1], points[last], points[last + 1]};
    }

    public static Rope rope(Entity entity) {
        return (Rope) Rope.MAPPER.get(entity);
    }
}
