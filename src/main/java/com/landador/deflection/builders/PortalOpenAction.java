package com.landador.deflection.builders;

import com.badlogic.ashley.core.Entity;
import com.landador.deflection.path.HitState;
import com.landador.deflection.path.Rope;
import com.landador.deflection.ray.BounceType;

final class PortalOpenAction implements Runnable
{
	final PortalBuilder owner;
	final Rope portal;
	final Entity entity;

	PortalOpenAction(PortalBuilder owner, Rope portal, Entity entity)
	{
		this.owner = owner;
		this.portal = portal;
		this.entity = entity;
	}

	@Override
	public final void run()
	{
		// Both sides' bounces are set so the inner ring counts as a portal strike only after the
		// open animation ends.
		portal.leftBounce = BounceType.STRIKE_PORTAL;
		portal.rightBounce = BounceType.STRIKE_PORTAL;

		// HitState goes on the side entity, not the ring, so the ring and the side switch
		// separately.
		entity.add(HitState.INSTANCE);
	}
}
