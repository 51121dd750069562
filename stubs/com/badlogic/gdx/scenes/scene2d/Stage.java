// Stand-in for libGDX's Stage (com.badlogic.gdx.scenes.scene2d.Stage), written from the project's calls.
// Drawing draws nothing; acting, layout and touch dispatch to click listeners are real.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;
import java.util.List;

public class Stage implements InputProcessor {
    private final Viewport viewport;
    private final Group root = new Group();
    private final List<TouchFocus> touchFoci = new ArrayList<>();

    public Stage(Viewport viewport) {
        this.viewport = viewport;
        viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
    }

    /**
     * The batch is ignored, since nothing is drawn.
     */
    public Stage(Viewport viewport, SpriteBatch batch) {
        this(viewport);
    }

    public void act(float delta) {
        root.act(delta);
    }

    public void draw() {
        validate();
    }

    public void addActor(Actor actor) {
        root.addActor(actor);
    }

    public void validate() {
        root.setBounds(0, 0, viewport.worldWidth, viewport.worldHeight);
        root.validate();
    }

    public float toStageX(int screenX) {
        return (screenX - viewport.screenX) * viewport.worldWidth / viewport.screenWidth;
    }

    public float toStageY(int screenY) {
        return (Gdx.graphics.getHeight() - 1 - screenY - viewport.screenY) * viewport.worldHeight / viewport.screenHeight;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Unlike libGDX's Stage, a touch outside the viewport is not rejected before hit-testing.
        validate();
        float stageX = toStageX(screenX);
        float stageY = toStageY(screenY);
        Actor target = root.hit(stageX, stageY);
        boolean handled = false;
        for (Actor actor = target; actor != null; actor = actor.getParent()) {
            for (ClickListener listener : actor.getListeners().toArray(new ClickListener[0])) {
                if (listener.touchDown(actor, stageX, stageY, pointer, button)) {
                    touchFoci.add(new TouchFocus(listener, actor, pointer, button));
                    handled = true;
                }
            }
        }
        return handled;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        validate();
        float stageX = toStageX(screenX);
        float stageY = toStageY(screenY);
        boolean handled = false;
        for (TouchFocus focus : touchFoci.toArray(new TouchFocus[0])) {
            if (focus.pointer == pointer && focus.button == button && touchFoci.remove(focus)) {
                focus.listener.touchUp(focus.actor, stageX, stageY, pointer, button);
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        boolean handled = false;
        // Listeners get no drag call here, whereas libGDX forwards each drag to every touch focus
        // with the matching pointer.
        for (TouchFocus focus : touchFoci) {
            if (focus.pointer == pointer) {
                handled = true;
            }
        }
        return handled;
    }

    /**
     * Key, mouse-move and scroll events always report false here, whereas libGDX's Stage forwards
     * them to the focused or hit actors.
     */
    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }

    private static final class TouchFocus {
        final ClickListener listener;
        final Actor actor;
        final int pointer;
        final int button;

        TouchFocus(ClickListener listener, Actor actor, int pointer, int button) {
            this.listener = listener;
            this.actor = actor;
            this.pointer = pointer;
            this.button = button;
        }
    }
}
