package com.landador.deflection.path;

import aurelienribon.tweenengine.Tween;
import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.ai.fsm.DefaultStateMachine;
import com.badlogic.gdx.graphics.Color;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.controller.Ease;

public class StrokeBuilder implements Component
{
    public static final ComponentMapper LOG;
    public int type;
    public float originX;
    public float originY;
    public Entity startTween;
    public Entity endTween;
    public int startIndex;
    public int endIndex;
    public int repeatCount;
    public Color color;
    public Tween listener;
    public float duration;
    public boolean looping;
    public DeflectionGame game;
    public DefaultStateMachine timeline;

    private StrokeBuilder() {}

    public final StrokeBuilder setup(int type, DeflectionGame deflectionGame) {
        this.type = type;
        this.game = deflectionGame;
        // A new timeline is made on every setup call, replacing any earlier one.
        this.timeline = new DefaultStateMachine(this, Ease.NONE);
        return this;
    }

    public final StrokeBuilder setOrigin(float x, float y) {
        this.originX = x;
        this.originY = y;
        return this;
    }

    static {
        LOG = ComponentMapper.getFor(StrokeBuilder.class);
    }
}
