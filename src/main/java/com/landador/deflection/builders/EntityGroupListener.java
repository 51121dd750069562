package com.landador.deflection.builders;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;

//The entityGroup is kept free of deleted entities automatically by removing the entity from the group
//when it is removed from the engine.

final class EntityGroupListener implements EntityListener
{
	final AbstractEntityBuilder owner;

	EntityGroupListener(AbstractEntityBuilder owner)
	{
		this.owner = owner;
	}

	@Override
	public final void entityAdded(Entity entity) {}

	/**
	 * Entities this builder never created are also passed here, so the call on the group must
	 * tolerate entities it does not hold.
	 */
	@Override
	public final void entityRemoved(Entity entity)
	{
		owner.entityGroup.remove(entity);
	}
}
