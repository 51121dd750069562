package com.landador.deflection.path;

import com.badlogic.gdx.graphics.Color;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.controller.Ease;

public class StrokeBuilder implements com.badlogic.ashley.core.Component
{
    public static final com.badlogic.ashley.core.ComponentMapper LOG;
    public int type;
    public float originX;
    public float originY;
    public com.badlogic.ashley.core.Entity startTween;
    public com.badlogic.ashley.core.Entity endTween;
    public int startIndex;
    public int endIndex;
    public int repeatCount;
    public Color color;
    public aurelienribon.tweenengine.Tween listener;
    public float duration;
    public boolean looping;
    public DeflectionGame game;
    public com.badlogic.gdx.ai.fsm.DefaultStateMachine timeline;

    private StrokeBuilder() {}

    public final StrokeBuilder setup(int type, DeflectionGame deflectionGame) {
        this.type = type;
        this.game = deflectionGame;
        // A new timeline is made on every setup call, replacing any earlier one.
        this.timeline = new com.badlogic.gdx.ai.fsm.DefaultStateMachine(this, Ease.NONE);
        return this;
    }

    public final StrokeBuilder setOrigin(float x, float y) {
        this.originX = x;
        this.originY = y;
        return this;
    }

    static {
        LOG = com.badlogic.ashley.core.ComponentMapper.getFor(StrokeBuilder.class);
    }
}
