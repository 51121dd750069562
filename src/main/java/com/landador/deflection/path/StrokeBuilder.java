package com.landador.deflection.path;

import com.badlogic.gdx.graphics.Color;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.controller.Ease;

public class StrokeBuilder implements com.badlogic.a.a.a_2
{
    public static final com.badlogic.a.a.b_2 LOG;
    public int type;
    public float originX;
    public float originY;
    public com.badlogic.a.a.q startTween;
    public com.badlogic.a.a.q endTween;
    public int startIndex;
    public int endIndex;
    public int repeatCount;
    public Color color;
    public a.a.d listener;
    public float duration;
    public boolean looping;
    public DeflectionGame game;
    public com.badlogic.gdx.a.a.a_2 timeline;

    private StrokeBuilder() {}

    public final StrokeBuilder setup(int type, DeflectionGame deflectionGame) {
        this.type = type;
        this.game = deflectionGame;
        // A new timeline is made on every setup call, replacing any earlier one.
        this.timeline = new com.badlogic.gdx.a.a.a_2(this, Ease.NONE);
        return this;
    }

    public final StrokeBuilder setOrigin(float x, float y) {
        this.originX = x;
        this.originY = y;
        return this;
    }

    static {
        LOG = com.badlogic.a.a.b_2.a(StrokeBuilder.class);
    }
}
