/*
 * Keeps a color as four float channels and, in packed, the same color as one float of ABGR bytes;
 * set writes both, while copyTo reads only the four channels.
 */
package com.landador.deflection.path;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.gdx.graphics.Color;

public class PackedColor implements Component {

    /**
     * One mapper per component class.
     */
    public static final ComponentMapper MAPPER = ComponentMapper.getFor(PackedColor.class);

    // -------------------------------------------------------------------------
    // Methods
    // -------------------------------------------------------------------------

    public PackedColor set(final float r, final float g, final float b,
            final float a) {
        this.red = r;
        this.green = g;
        this.blue = b;
        this.alpha = a;
        // Each channel is scaled to 0–255 and shifted, alpha to the top byte and red to the
        // bottom, so r = 1 sets the lowest byte to 255.
        int i = ((int) (255 * a) << 24) | ((int) (255 * b) << 16)
                | ((int) (255 * g) << 8) | ((int) (255 * r));
        // Clearing bit 24 drops the lowest alpha bit so the exponent bits are never all ones,
        // keeping the result from being a NaN or infinite float.
        this.packed = Float.intBitsToFloat(i & 0xfeffffff);
        return this;
    }

    public PackedColor setFromColor(final Color color) {
        return this.set(color.r, color.g, color.b, color.a);
    }

    public final void copyTo(final Color color) {
        color.set(this.red, this.green, this.blue, this.alpha);
    }

    // -------------------------------------------------------------------------
    // Members
    // -------------------------------------------------------------------------

    public float red;
    public float green;
    public float blue;
    public float alpha;
    public float packed;

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    protected PackedColor() {
    }
}
