// Stand-in for libGDX's SequenceAction (com.badlogic.gdx.scenes.scene2d.actions.SequenceAction), written from the project's calls.
// Acts its children one after another; a child that finishes hands over on the next frame.
package com.badlogic.gdx.scenes.scene2d.actions;

public class SequenceAction extends ParallelAction {
    private int index;

    public SequenceAction() {
    }

    @Override
    public boolean act(float delta) {
        if (index >= actions.size()) {
            return true;
        }
        if (actions.get(index).act(delta)) {
            if (actor == null) {
                return true;
            }
            index++;
            return index >= actions.size();
        }
        return false;
    }
}
