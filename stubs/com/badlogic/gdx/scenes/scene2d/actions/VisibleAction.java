// Stand-in for libGDX's VisibleAction (com.badlogic.gdx.scenes.scene2d.actions.VisibleAction), written from the project's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.a_2;

public class VisibleAction extends a_2 {
    private final boolean visible;

    public VisibleAction(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean a(float delta) {
        actor.e = visible;
        return true;
    }
}
