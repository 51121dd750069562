// Stand-in for libGDX's Value.Fixed (com.badlogic.gdx.scenes.scene2d.ui.Value.Fixed), written from the project's calls.
package com.badlogic.gdx.scenes.scene2d.ui;

public class ac {
    private final float value;

    public ac(float value) {
        this.value = value;
    }

    public float get() {
        return value;
    }
}
