package com.landador.deflection.action;

import com.badlogic.gdx.utils.Pool.Poolable;
import com.landador.deflection.DeflectionGame;
import com.landador.deflection.behaviors.TimelineBehavior;

/**
 * Base for level actions. attach sets the game, behavior and active flag; reset() clears active so
 * the action can be pooled again.
 */
public abstract class BaseAction implements Poolable {
	public boolean active;
	
	protected DeflectionGame game;
	protected TimelineBehavior behavior;
	
	public final BaseAction attach(final DeflectionGame game, final TimelineBehavior behavior) {
		this.game = game;
		this.behavior = behavior;
		this.active = true;
		return this;
	}
	
	public void update(float delta) {}
	
	@Override
	public void reset() {
		active = false;
	}
}
