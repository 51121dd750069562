// Stand-in for libGDX's Input (com.badlogic.gdx.Input), written from the project's calls.
package com.badlogic.gdx;

public class Input {
    public static class Keys {
        public static final int BACK = 4;
        public static final int BACKSPACE = 67;
        public static final int ESCAPE = 131;
    }

    private final boolean[] touched = new boolean[20];
    private InputProcessor processor;

    public boolean isTouched(int pointer) {
        return pointer >= 0 && pointer < touched.length && touched[pointer];
    }

    public void setTouched(int pointer, boolean down) {
        if (pointer >= 0 && pointer < touched.length) {
            touched[pointer] = down;
        }
    }

    public InputProcessor getInputProcessor() {
        return processor;
    }

    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    /**
     * Takes no flag and does nothing, unlike libGDX's setCatchBackKey(boolean), which decides
     * whether the back key reaches the app.
     */
    public void setCatchBackKey() {
    }

    public void setCatchMenuKey() {
    }
}
