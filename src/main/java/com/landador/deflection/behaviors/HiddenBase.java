/*
 * Abstract poolable type; its private constructor blocks outside subclassing.
 */
package com.landador.deflection.behaviors;

import com.badlogic.gdx.utils.Pool.Poolable;

abstract class HiddenBase implements Poolable {
    private HiddenBase() {}
}
