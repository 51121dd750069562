// Stand-in for libGDX's Timer (com.badlogic.gdx.utils.Timer), written from the project's calls.
// The timer keeps its own clock, moved by advance(seconds) (the backend calls it once per frame);
// due tasks run on the thread that advances it. d = the scheduled tasks.
package com.badlogic.gdx.utils;

public class ca {
    private static ca instance;

    public final a_2<cb> d = new a_2<cb>(true, 8, cb.class);
    private float time;

    /** The shared timer. */
    public static synchronized ca a() {
        if (instance == null) {
            instance = new ca();
        }
        return instance;
    }

    /** Starts the timer; it runs whenever the clock advances. */
    public void b() {
    }

    /** Runs the task once, delaySeconds from now. */
    public static cb b(cb task, float delaySeconds) {
        return a().a(task, delaySeconds);
    }

    public cb a(cb task, float delaySeconds) {
        return a(task, delaySeconds, 0, 0);
    }

    /** Runs the task after delaySeconds, then repeatCount more times every intervalSeconds (-1: forever). */
    public synchronized cb a(cb task, float delaySeconds, float intervalSeconds, int repeatCount) {
        task.dueTime = time + delaySeconds;
        task.interval = intervalSeconds;
        task.repeatCount = repeatCount;
        task.scheduled = true;
        boolean listed = false;
        for (int i = 0; i < d.b; i++) {
            if (d.a[i] == task) {
                listed = true;
            }
        }
        if (!listed) {
            d.a(task);
        }
        return task;
    }

    public cb schedule(cb task, float delaySeconds, float intervalSeconds, int repeatCount) {
        return a(task, delaySeconds, intervalSeconds, repeatCount);
    }

    /** Moves the clock of the shared timer and runs every task that has come due. */
    public static void advance(float seconds) {
        a().step(seconds);
    }

    private void step(float seconds) {
        a_2<cb> due = new a_2<cb>(true, 4, cb.class);
        synchronized (this) {
            time += seconds;
            for (int i = d.b - 1; i >= 0; i--) {
                cb task = d.a[i];
                if (!task.scheduled) {
                    d.b(i);
                } else if (task.dueTime <= time) {
                    due.a(task);
                    if (task.repeatCount == 0) {
                        task.scheduled = false;
                        d.b(i);
                    } else {
                        if (task.repeatCount > 0) {
                            task.repeatCount--;
                        }
                        task.dueTime += task.interval;
                    }
                }
            }
        }
        for (int i = due.b - 1; i >= 0; i--) {
            due.a[i].run();
        }
    }
}
