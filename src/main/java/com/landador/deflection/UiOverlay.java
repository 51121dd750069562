package com.landador.deflection;

import com.badlogic.gdx.h;
import com.badlogic.gdx.math.am;
import com.badlogic.gdx.utils.bj;
import com.landador.deflection.path.Rope;
import com.landador.deflection.path.ShapeActor;
import com.landador.deflection.path.StrokeBuilder;

public final class UiOverlay {
    public com.badlogic.ashley.core.Entity sceneStage;
    public com.badlogic.ashley.core.Entity hudStage;
    com.badlogic.a.a.q overlayStage;
    com.badlogic.a.a.q dialogStage;
    public ShapeActor leftButton;
    public ShapeActor rightButton;
    public StrokeBuilder pauseButton;
    public StrokeBuilder menuButton;
    Rope leftTray;
    Rope rightTray;
    float dragX;
    float dragY;
    public final DeflectionGame game;

    // Maps the point to screen space and measures it relative to the bottom centre of the screen
    static float computeAngle(UiOverlay overlay, float x, float y) {
        // Both vectors come from the pool and must be returned before leaving the method.
        am screenPoint = ((am) bj.b(am.class)).b(x, y);
        overlay.game.gameEvents.mapToScreenSpace(screenPoint);
        float screenX = screenPoint.d;
        float screenY = screenPoint.e;
        am offset = (am) bj.b(am.class);
        // The offset is taken from the horizontal screen centre, and y is measured upward from the
        // bottom.
        offset.d = screenX - h.b.b() / 2;
        offset.e = h.b.c() - screenY;
        // The angle is shifted by 90 so a point straight above the centre gives 0; left and right
        // of it give positive and negative values.
        float angle = offset.d() - 90.0F;
        bj.a(offset);
        bj.a(screenPoint);
        return angle;
    }

    public UiOverlay(DeflectionGame game) {
        this.game = game;
    }
}
