/*
 * Keeps the owner's actorMap, keyed by each entity's ShapeActor, in step with entities added to
 * and removed from the engine.
 */
package com.landador.deflection.builders;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;
import com.landador.deflection.path.ShapeActor;

final class ItemListener implements EntityListener
{
	final BridgeEditorScreen owner;

	ItemListener(BridgeEditorScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public final void entityAdded(Entity entity)
	{
		ShapeActor shape = ShapeActor.MAPPER.get(entity);
		owner.actorMap.put(shape, entity);
	}

	@Override
	public final void entityRemoved(Entity entity)
	{
		ShapeActor shape = ShapeActor.MAPPER.get(entity);
		// An entity without a ShapeActor leaves the map unchanged on removal.
		if (shape != null)
		{
			owner.actorMap.remove(shape);
		}
	}
}
