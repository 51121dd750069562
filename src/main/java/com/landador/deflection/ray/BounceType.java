/*
 * Four bounce outcomes, each registered under its int value in BounceTypeRegistry.
 */
package com.landador.deflection.ray;

public enum BounceType {
	NOTHING(0),
	REFLECT(1),
	REFRACT(2),
	STRIKE_PORTAL(3);
	
	private int value;
	
	private BounceType(int value) {
		this.value = value;
		BounceTypeRegistry.registry.put(value, this);
	}
}
