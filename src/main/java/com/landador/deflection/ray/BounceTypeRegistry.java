/*
 * Maps int values to BounceType constants; each constant adds itself while being constructed.
 */
package com.landador.deflection.ray;

import com.badlogic.gdx.utils.IntMap;

final class BounceTypeRegistry {
	static final IntMap registry = new IntMap();
}
