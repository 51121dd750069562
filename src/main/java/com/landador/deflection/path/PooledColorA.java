/*
 * A PackedColor under its own component type and mapper; both setters end in
 * PackedColor.setFromColor, with withColor returning this subclass's type.
 */
package com.landador.deflection.path;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.gdx.graphics.Color;

public class PooledColorA extends PackedColor {

    public static final ComponentMapper MAPPER = ComponentMapper.getFor(PooledColorA.class);

    // -------------------------------------------------------------------------
    // Methods
    // -------------------------------------------------------------------------

    @Override
    public final PackedColor setFromColor(Color color) {
        // Goes through withColor, whose super call reaches the parent method rather than this
        // override, so there is no recursion.
        return this.withColor(color);
    }

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    private PooledColorA() {
        super();
    }

    // -------------------------------------------------------------------------
    // Special
    // -------------------------------------------------------------------------

    public final PooledColorA withColor(final Color color) {
        // The cast holds because the parent's set returns this.
        return (PooledColorA) super.setFromColor(color);
    }
}
