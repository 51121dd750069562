/*
 * Holds an ordered list of entities for EffectStepTask to reveal one at a time on the game's task
 * timer. restart rewinds to the first entity and starts stepping after resetDelay.
 */
package com.landador.deflection.effects3;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.landador.deflection.DeflectionGame;

public final class EffectQueue {

	/**
	 * Ordered, with room for 600 before growing, and typed as Entity so that items is a real
	 * Entity[] that EffectStepTask can cast and index directly.
	 */
	final Array queue = new Array(true, 600, Entity.class);
	public float interval = 0.05F;
	public int index = 0;
	public float fadeDuration = 0.25F;
	public float resetDelay = 2F;
	
	final DeflectionGame game;
	Timer.Task stepTask = new EffectStepTask(this);

	public EffectQueue(DeflectionGame game)
	{
		this.game = game;
	}
	
	public final void enqueue(Entity entity) {
		queue.add(entity);
	}
	
	public final void restart() {
		
		// Cancelling first keeps at most one pending run of the shared step task.
		if (stepTask.isScheduled()) {
			stepTask.cancel();
		}
		
		index = 0;
		game.taskTimer.scheduleTask(stepTask, resetDelay);
	
	}
}
