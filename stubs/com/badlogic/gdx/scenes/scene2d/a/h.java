// Stand-in for libGDX's SequenceAction (com.badlogic.gdx.scenes.scene2d.actions.SequenceAction, obfuscated name), written from the project's calls.
// Acts its children one after another; a child that finishes hands over on the next frame.
package com.badlogic.gdx.scenes.scene2d.a;

import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;

public class h extends ParallelAction {
    private int index;

    public h() {
    }

    public void a(com.badlogic.gdx.scenes.scene2d.a_2 action) {
        addAction(action);
    }

    @Override
    public boolean a(float delta) {
        if (index >= actions.size()) {
            return true;
        }
        if (actions.get(index).a(delta)) {
            if (actor == null) {
                return true;
            }
            index++;
            return index >= actions.size();
        }
        return false;
    }
}
