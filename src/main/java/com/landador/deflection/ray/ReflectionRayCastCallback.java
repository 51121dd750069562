/*
 * Box2D ray-cast callback that records each accepted fixture hit into the owning
 * RayTracingSystem's shared hitPoint, hitNormal and hitBody, and sets hitDetected.
 */
package com.landador.deflection.ray;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;

final class ReflectionRayCastCallback implements RayCastCallback {
	final RayTracingSystem system;
	
	ReflectionRayCastCallback(RayTracingSystem system){
		this.system = system;
	}
	
	@Override
	public final float reportRayFixture(Fixture fixture, Vector2 point, Vector2 normal, float fraction) {
		Body body = fixture.body;
		//Ignore hits on the entity the ray last hit while still close to the ray's origin.
		if (system.currentRay.hitEntity == null || !system.currentRay.hitEntity.equals(body.userData) || Vector2.dst(system.currentRay.x, system.currentRay.y, point.x, point.y) >= 25.0f) {
			system.hitPoint.set(point);
			system.hitNormal.set(normal);
			system.hitBody = body;
			system.hitDetected = true;

			// Returning fraction clips the ray, so later reports are nearer and the last one
			// recorded is the closest.
			return fraction;
		}

		// -1 makes Box2D ignore this fixture and continue.
		return -1;
	}
}
