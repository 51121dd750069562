/*
 * Runs when a side's hide animation ends and removes the HitState marker that PortalOpenAction
 * added to that side entity.
 */
package com.landador.deflection.builders;

import com.badlogic.ashley.core.Entity;
import com.landador.deflection.path.HitState;

final class PortalCloseAction implements Runnable
{
	final PortalBuilder owner;
	final Entity entity;

	PortalCloseAction(PortalBuilder owner, Entity entity)
	{
		this.owner = owner;
		this.entity = entity;
	}

	@Override
	public final void run()
	{
		entity.remove(HitState.class);
	}
}
