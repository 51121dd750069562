package com.landador.deflection.effects3;

import com.badlogic.a.a.q;
import com.badlogic.gdx.utils.Timer;
import com.landador.deflection.util.tween.Constants;

/**
 * One tick spawns one entity and then schedules the next tick interval seconds later.
 */
final class EffectStepTask extends Timer.Task {
	
	final EffectQueue owner;
	
	EffectStepTask(EffectQueue owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run()
	{
		if (owner.index < owner.queue.b) {
			owner.game.assetLoader.showLineTimed(
				((q[]) owner.queue.a)[owner.index], 
				Constants.SPAWN, null, 
				owner.speed, 1);
			owner.index++;
			
			if (owner.stepTask.b()) {
				owner.stepTask.a();
			}
			owner.game.poolManager.a(owner.stepTask, owner.interval);
		} else if (owner.queue.b > 0) {
			owner.restart();
		}
	}
};
