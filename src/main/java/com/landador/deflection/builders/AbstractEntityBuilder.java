package com.landador.deflection.builders;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.utils.ObjectSet;

/** Base for builders that create entities and components in the engine and keep track of the
 * entities they created. */

public abstract class AbstractEntityBuilder
{
	protected final ObjectSet entityGroup = new ObjectSet();
	protected final Engine engine;

	public AbstractEntityBuilder(Engine engine)
	{
		this.engine = engine;

		// The listener is registered with the engine for every entity, so removal of any entity
		// reaches this builder's group; the group keeps only entities this builder created.
		EntityGroupListener listener = new EntityGroupListener(this);
		engine.addEntityListener(listener);
	}

	protected final Entity createEntity()
	{
		Entity entity = engine.createEntity();
		// The entity joins the group before the engine sees it.
		entityGroup.add(entity);
		engine.addEntity(entity);
		return entity;
	}
	/**
	 * Returns a new component from the engine; the caller casts it to the requested type.
	 */
	protected final Component createComponent(Class type)
	{
		return engine.createComponent(type);
	}
}
