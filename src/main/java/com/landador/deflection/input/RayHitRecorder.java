/*
 * Box2D ray-cast callback that copies each reported hit into the controller's hit, hitFraction and
 * hitBody fields.
 */
package com.landador.deflection.input;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;

final class RayHitRecorder implements RayCastCallback
{
	final InputScene controller;
	
	RayHitRecorder(InputScene controller)
	{
		this.controller = controller;
	}
	
	@Override
	public final float reportRayFixture (final Fixture fixture, final Vector2 point,
			final Vector2 normal, final float fraction)
	{
		controller.hitFraction = fraction;
		controller.hit = true;
		controller.hitBody = fixture.body;
		// Returning the fraction clips the ray to this hit, so Box2D reports only closer fixtures
		// afterwards and the fields end up holding the nearest one.
		return fraction;
	};
}
