package com.landador.deflection;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.h;
import com.badlogic.gdx.math.am;

import org.junit.Test;

public class CameraHelperTest {
    private static void assertPoint(float x, float y, am point) {
        assertEquals(x, point.d, 0.01f);
        assertEquals(y, point.e, 0.01f);
    }

    @Test
    public void touchMapsToTheWorldUnderTheCameraAndBack() {
        // As DeflectionGame.a() sets it up on the 1280x720 screen: the 4000x2000 world grows to
        // 4000x2250, the camera starts centred at zoom 0.5, then the resize gives it the screen size.
        h.b.resize(1280, 720, 160);
        DeflectionGame game = new DeflectionGame();
        game.gameSettings.screenWidth = 4000;
        game.gameSettings.screenHeight = 2250;
        game.camera = new l(4000, 2250);
        game.camera.zoom = 0.5f;
        game.camera.a.a(2000, 1125, 0);
        new GameViewport(game, game.camera).a(1280, 720, false);
        CameraHelper helper = game.gameEvents;

        // Touches count from the top left; the world's y grows upwards. 640x360 world units show.
        am touch = new am().b(0, 0);
        helper.mapToWorldSpace(touch);
        assertPoint(1680, 1305, touch);
        helper.mapToWorldSpace(touch.b(1280, 720));
        assertPoint(2320, 945, touch);

        // Panned and zoomed out, the same touch lands elsewhere; mapping back gives the touch again.
        game.camera.zoom = 1;
        game.camera.a.a(1000, 500, 0);
        game.camera.a();
        helper.mapToWorldSpace(touch.b(1280, 0));
        assertPoint(1640, 860, touch);
        helper.mapToScreenSpace(touch);
        assertPoint(1280, 0, touch);
    }
}
