/*
 * Each run fades in the queue entry at index, moves index on and reschedules itself after
 * interval. Past the end of a non-empty queue it calls restart, so the reveal loops. An empty
 * queue stops it.
 */
package com.landador.deflection.effects3;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.utils.Timer;
import com.landador.deflection.util.tween.Constants;

final class EffectStepTask extends Timer.Task {
	
	final EffectQueue owner;
	
	EffectStepTask(EffectQueue owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run()
	{
		// size bounds the valid entries, so reading the raw items array stays inside them.
		if (owner.index < owner.queue.size) {
			owner.game.easeController.showLineTimed(
				((Entity[]) owner.queue.items)[owner.index], 
				Constants.SPAWN, null, 
				owner.fadeDuration, 1);
			owner.index++;
			
			if (owner.stepTask.isScheduled()) {
				owner.stepTask.cancel();
			}
			owner.game.taskTimer.scheduleTask(owner.stepTask, owner.interval);
		} else if (owner.queue.size > 0) {
			owner.restart();
		}
	}
};
