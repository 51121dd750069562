// Stand-in for libGDX's InputMultiplexer (com.badlogic.gdx.InputMultiplexer), written from the project's calls.
package com.badlogic.gdx;

import com.badlogic.gdx.utils.SnapshotArray;

/**
 * Has no addProcessor, removeProcessor or constructors taking processors as libGDX does, so
 * callers fill the public processors array directly.
 */
public class InputMultiplexer implements InputProcessor {
    public SnapshotArray<InputProcessor> processors = new SnapshotArray<>(true, 4, InputProcessor.class);

    @Override
    public boolean keyDown(int keycode) {
        Object[] items = processors.begin();
        try {
            for (int n = 0, count = processors.size; n < count; n++) {
                if (((InputProcessor) items[n]).keyDown(keycode)) {
                    return true;
                }
            }
        } finally {
            processors.end();
        }
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        Object[] items = processors.begin();
        try {
            for (int n = 0, count = processors.size; n < count; n++) {
                if (((InputProcessor) items[n]).keyUp(keycode)) {
                    return true;
                }
            }
        } finally {
            processors.end();
        }
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        Object[] items = processors.begin();
        try {
            for (int n = 0, count = processors.size; n < count; n++) {
                if (((InputProcessor) items[n]).keyTyped(character)) {
                    return true;
                }
            }
        } finally {
            processors.end();
        }
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        Object[] items = processors.begin();
        try {
            for (int n = 0, count = processors.size; n < count; n++) {
                if (((InputProcessor) items[n]).touchDown(screenX, screenY, pointer, button)) {
                    return true;
                }
            }
        } finally {
            processors.end();
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        Object[] items = processors.begin();
        try {
            for (int n = 0, count = processors.size; n < count; n++) {
                if (((InputProcessor) items[n]).touchUp(screenX, screenY, pointer, button)) {
                    return true;
                }
            }
        } finally {
            processors.end();
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        Object[] items = processors.begin();
        try {
            for (int n = 0, count = processors.size; n < count; n++) {
                if (((InputProcessor) items[n]).touchDragged(screenX, screenY, pointer)) {
                    return true;
                }
            }
        } finally {
            processors.end();
        }
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        Object[] items = processors.begin();
        try {
            for (int n = 0, count = processors.size; n < count; n++) {
                if (((InputProcessor) items[n]).mouseMoved(screenX, screenY)) {
                    return true;
                }
            }
        } finally {
            processors.end();
        }
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        Object[] items = processors.begin();
        try {
            for (int n = 0, count = processors.size; n < count; n++) {
                if (((InputProcessor) items[n]).scrolled(amount)) {
                    return true;
                }
            }
        } finally {
            processors.end();
        }
        return false;
    }
}
