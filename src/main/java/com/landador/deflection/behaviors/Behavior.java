package com.landador.deflection.behaviors;

import com.badlogic.gdx.utils.bi;
import com.landador.deflection.DeflectionGame;

public abstract class Behavior implements bi {
    public boolean active;
    public DeflectionGame game;
    /**
     * Called once per frame while active; clearing active hands the behavior back to the manager.
     */
    public abstract void update(float delta);
}
