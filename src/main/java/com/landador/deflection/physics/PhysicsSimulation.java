package com.landador.deflection.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Pools;
import com.landador.deflection.DeflectionGame;

public final class PhysicsSimulation {

    private final DeflectionGame game;

    /** Holds the physics simulation. */
    public World world;

    /** When true, the physics simulation should not be updated. */
    boolean paused;

    /** Time accumulator to allow realtime with a fixed timestep. */
    float accumulator;

    public PhysicsSimulation(DeflectionGame game) {
        // The gravity vector comes from the pool and goes back once the world is built, so the
        // world must not rely on keeping this instance.
        Vector2 gravity = Pools.obtain(Vector2.class);
        world = new World(gravity);
        Pools.free(gravity);
        paused = false;
        this.game = game;
    }

    public final void step(float deltaTime) {
        if (!paused){
            accumulator += deltaTime;
            // The loop runs while a whole fixed step is banked, so leftover time below that
            // carries into the next call rather than being dropped.
            while (accumulator >= game.gameSettings.timeStep) {
                world.step();
                // Fixed timestep of 1/45 s.
                accumulator -= game.gameSettings.timeStep;
            }
        }
    }
}
