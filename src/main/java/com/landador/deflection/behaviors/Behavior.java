/*
 * Abstract poolable base for per-frame behaviors, with an active flag and game reference.
 */
package com.landador.deflection.behaviors;

import com.badlogic.gdx.utils.Pool.Poolable;
import com.landador.deflection.DeflectionGame;

public abstract class Behavior implements Poolable {
    public boolean active;
    public DeflectionGame game;
    public abstract void update(float delta);
}
