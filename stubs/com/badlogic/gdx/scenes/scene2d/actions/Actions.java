// Stand-in for libGDX's Actions (com.badlogic.gdx.scenes.scene2d.actions.Actions), written from the project's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.a_2;

import java.lang.reflect.Constructor;

public class Actions {
    public static <T extends a_2> T action(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create action: " + type.getName(), e);
        }
    }

    public static a_2 run(Runnable runnable) {
        return new RunnableAction(runnable);
    }

    public static a_2 visible(boolean visible) {
        return new VisibleAction(visible);
    }

    public static a_2 a(float duration) {
        return new DelayAction(duration);
    }

    public static a_2 a(float alpha, float duration) {
        return new AlphaAction(alpha, duration);
    }

    public static ParallelAction a(a_2 action1, a_2 action2) {
        ParallelAction parallel = new ParallelAction();
        parallel.addAction(action1);
        parallel.addAction(action2);
        return parallel;
    }

    public static SequenceAction a(a_2 action1, a_2 action2, a_2 action3) {
        SequenceAction sequence = new SequenceAction();
        sequence.addAction(action1);
        sequence.addAction(action2);
        sequence.addAction(action3);
        return sequence;
    }
}
