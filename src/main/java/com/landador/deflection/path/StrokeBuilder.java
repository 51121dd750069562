/*
 * An entity component that holds the state of one side that sends strokes: its side number, an
 * origin point, two ring entities, strike counters, a color, charge values and a charge state
 * machine. setup must run before the state machine is used, since it binds the side and the game
 * and creates the machine. setOrigin only stores a point and leaves the ring entities untouched.
 */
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
    public static final ComponentMapper MAPPER;
    public int side;
    public float originX;
    public float originY;
    public Entity outerRing;
    public Entity innerRing;
    public int ownStrikes;
    public int strikesSent;
    public int strikesReceived;
    public Color color;
    public Tween chargeTween;
    public float charge;
    public boolean charged;
    public DeflectionGame game;
    public DefaultStateMachine chargeState;

    private StrokeBuilder() {}

    public final StrokeBuilder setup(int side, DeflectionGame deflectionGame) {
        this.side = side;
        this.game = deflectionGame;
        // A new charge state machine is made on every setup call, replacing any earlier one.
        this.chargeState = new DefaultStateMachine(this, Ease.NONE);
        return this;
    }

    public final StrokeBuilder setOrigin(float x, float y) {
        // Only stored here; nothing in this class moves the rings or any sprite.
        this.originX = x;
        this.originY = y;
        return this;
    }

    static {
        MAPPER = ComponentMapper.getFor(StrokeBuilder.class);
    }
}
