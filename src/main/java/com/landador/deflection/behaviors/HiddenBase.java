package com.landador.deflection.behaviors;

import com.badlogic.gdx.utils.bi;

abstract class HiddenBase implements bi {
    /**
     * The private constructor means this class can never be subclassed or instantiated.
     */
    private HiddenBase() {}
}
