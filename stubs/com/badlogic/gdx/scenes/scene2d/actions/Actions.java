// Stand-in for libGDX's Actions (com.badlogic.gdx.scenes.scene2d.actions.Actions), written from the project's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

import java.lang.reflect.Constructor;

public class Actions {
    public static <T extends Action> T action(Class<T> type) {
        // Makes a new instance and leaves pool null, whereas libGDX's Actions.action takes it from
        // Pools and sets its pool.
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create action: " + type.getName(), e);
        }
    }

    public static Action run(Runnable runnable) {
        return new RunnableAction(runnable);
    }

    public static Action visible(boolean visible) {
        return new VisibleAction(visible);
    }

    public static Action delay(float duration) {
        return new DelayAction(duration);
    }

    public static Action alpha(float alpha, float duration) {
        return new AlphaAction(alpha, duration);
    }

    public static ParallelAction parallel(Action action1, Action action2) {
        ParallelAction parallel = new ParallelAction();
        parallel.addAction(action1);
        parallel.addAction(action2);
        return parallel;
    }

    public static SequenceAction sequence(Action action1, Action action2, Action action3) {
        SequenceAction sequence = new SequenceAction();
        sequence.addAction(action1);
        sequence.addAction(action2);
        sequence.addAction(action3);
        return sequence;
    }
}
