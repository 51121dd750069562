package com.landador.deflection.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.l;
import com.badlogic.gdx.utils.c.c;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.android.AndroidLauncher;
import com.landador.deflection.controller.LevelResult;
import com.landador.deflection.controller.ScreenState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * New Game runs the tutorial (J30) from the start. The game's classes are instrumented so that the
 * script's simulated taps, timed with System.nanoTime, follow the looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.landador.deflection")
public class TutorialTest {
    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Touches the centre of a laid-out actor, from stage to screen coordinates. */
    private static void tap(View view, DeflectionGame game, Actor button) {
        float x = button.getWidth() / 2, y = button.getHeight() / 2;
        for (Actor a = button; a != null; a = a.getParent()) {
            x += a.getX();
            y += a.getY();
        }
        c viewport = game.screenViewport;
        float screenX = viewport.d + x * viewport.f / viewport.worldWidth;
        float screenY = com.badlogic.gdx.h.b.c() - 1 - (viewport.e + y * viewport.g_3 / viewport.worldHeight);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, screenX, screenY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, screenX, screenY, 0));
    }

    @Test
    public void newGameShowsTheTutorialsMessagesInOrderThenPlays() {
        AndroidLauncher activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        DeflectionGame game = DeflectionGame.instance;
        run(9000);
        tap(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), game, game.levelSelector.newGameButton);
        List<String> shown = new ArrayList<>();
        l table = game.timerSystem.table;
        int barriers = 0;
        for (int i = 0; i < 1500 && game.playStateMachine.a() != ScreenState.PLAY; i++) {
            run(50);
            barriers = Math.max(barriers, game.saveSerializer.stateStore.a.b);
            String text = String.join("\n", ((Label) table.getChildren().get(0)).lines(0));
            if (table.e && table.p.a == 1 && (shown.isEmpty() || !shown.get(shown.size() - 1).equals(text))) {
                shown.add(text);
            }
        }
        assertEquals(Arrays.asList("Welcome Deflector", "Your task is simple",
                "Create barriers to direct sparks from this blue portal...", "...over to this red portal",
                "Start a barrier with a double-tap and drag", "Tap anywhere else to finish it",
                "Tap any of your barriers to make further changes", "Use a \"pinch\" to zoom in and out",
                "Tapping dotted arrows changes function of a barrier",
                "This allows a barrier to serve as a one-way shield", "You may also eliminate any barriers you create",
                "You now have all necessary knowledge", "But do you have wisdom?", "Perform your task well"), shown);
        assertSame(ScreenState.PLAY, game.playStateMachine.a());
        assertSame(LevelResult.FINISHED, game.transitionMachine.a());
        // The simulated touches made the demonstrated barrier through the real input, then deleted it.
        assertEquals(1, barriers);
        assertEquals(0, game.saveSerializer.stateStore.a.b);
    }
}
