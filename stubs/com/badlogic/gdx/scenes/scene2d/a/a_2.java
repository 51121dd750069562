// Stand-in for libGDX's Actions (com.badlogic.gdx.scenes.scene2d.actions.Actions, obfuscated name), written from the project's calls.
package com.badlogic.gdx.scenes.scene2d.a;

import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.VisibleAction;

public class a_2 {
    public static com.badlogic.gdx.scenes.scene2d.a_2 a(boolean visible) {
        return new VisibleAction(visible);
    }

    public static com.badlogic.gdx.scenes.scene2d.a_2 a(float alpha, float duration) {
        return new AlphaAction(alpha, duration);
    }

    public static com.badlogic.gdx.scenes.scene2d.a_2 a(Runnable runnable) {
        return new RunnableAction(runnable);
    }

    public static h a(com.badlogic.gdx.scenes.scene2d.a_2 action1, com.badlogic.gdx.scenes.scene2d.a_2 action2,
            com.badlogic.gdx.scenes.scene2d.a_2 action3) {
        h sequence = new h();
        sequence.a(action1);
        sequence.a(action2);
        sequence.a(action3);
        return sequence;
    }
}
