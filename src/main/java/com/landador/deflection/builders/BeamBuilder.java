/*
 * Creates one beam entity per portal side, giving it the same StrokeBuilder and EffectSystem
 * objects that side holds plus a new SceneCache, so PortalBuilder must have filled sideEntities
 * first.
 */
package com.landador.deflection.builders;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.landador.deflection.path.EffectSystem;
import com.landador.deflection.path.SceneCache;
import com.landador.deflection.path.StrokeBuilder;

public final class BeamBuilder extends AbstractEntityBuilder
{
	public final Entity[] beams;

	public BeamBuilder(Engine engine, PortalBuilder portalBuilder)
	{
		super(engine);

		Entity[] sides = portalBuilder.sideEntities;
		// beams[i] always belongs to sides[i].
		this.beams = new Entity[sides.length];

		for (int i=0; i<sides.length; i++)
		{
			beams[i] =
			this.createEntity()
			.add(sides[i].getComponent(StrokeBuilder.class))
			.add(sides[i].getComponent(EffectSystem.class))
			.add((SceneCache)engine.createComponent(SceneCache.class));
		}
	}
}
