// Stand-in for libGDX's ParallelAction (com.badlogic.gdx.scenes.scene2d.actions.ParallelAction), written from the project's calls.
// Acts every unfinished child each frame and is done when all are.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Action;

import java.util.ArrayList;
import java.util.List;

public class ParallelAction extends Action {
    protected final List<Action> actions = new ArrayList<>();
    private final List<Action> finished = new ArrayList<>();

    public ParallelAction() {
    }

    public void addAction(Action action) {
        actions.add(action);
        if (actor != null) {
            action.setActor(actor);
        }
    }

    @Override
    public boolean act(float delta) {
        boolean complete = true;
        for (int i = 0; i < actions.size(); i++) {
            Action action = actions.get(i);
            // Children that have finished are skipped on later frames, while libGDX acts every
            // child each frame until all are done.
            if (finished.contains(action)) {
                continue;
            }
            if (action.act(delta)) {
                finished.add(action);
            } else {
                complete = false;
            }
            if (actor == null) {
                return true;
            }
        }
        return complete;
    }

    @Override
    public void setActor(Actor actor) {
        for (Action action : actions) {
            action.setActor(actor);
        }
        super.setActor(actor);
    }
}
