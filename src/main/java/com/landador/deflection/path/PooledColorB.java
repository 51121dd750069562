/*
 * Same shape as PooledColorA: a separate component type over PackedColor, whose setFromColor
 * delegates to withColor and from there to the parent's setFromColor.
 */
package com.landador.deflection.path;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.gdx.graphics.Color;

public class PooledColorB extends PackedColor {

    /**
     * One mapper per component class.
     */
    public static final ComponentMapper MAPPER = ComponentMapper.getFor(PooledColorB.class);

    // -------------------------------------------------------------------------
    // Methods
    // -------------------------------------------------------------------------

    @Override
    public final PackedColor setFromColor(Color color) {
        // Returns the same object the parent setter returns; withColor's super call avoids calling
        // back into this override.
        return this.withColor(color);
    }

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    private PooledColorB() {
        super();
    }

    // -------------------------------------------------------------------------
    // Special
    // -------------------------------------------------------------------------

    public final PooledColorB withColor(final Color color) {
        // The parent's set returns this, so the downcast to PooledColorB always holds.
        return (PooledColorB) super.setFromColor(color);
    }
}
