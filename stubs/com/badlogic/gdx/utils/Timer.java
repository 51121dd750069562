// Stand-in for libGDX's Timer (com.badlogic.gdx.utils.Timer), written from the project's calls.
// The timer keeps its own clock, moved by advance(seconds) (the backend calls it once per frame);
// due tasks run on the thread that advances it.
package com.badlogic.gdx.utils;

public class Timer {
    private static Timer instance;

    public final Array<Task> tasks = new Array<Task>(true, 8, Task.class);
    private float time;

    /** The shared timer. */
    public static synchronized Timer instance() {
        if (instance == null) {
            instance = new Timer();
        }
        return instance;
    }

    /** Starts the timer; it runs whenever the clock advances. */
    public void start() {
    }

    /** Runs the task once, delaySeconds from now. */
    public static Task schedule(Task task, float delaySeconds) {
        return instance().scheduleTask(task, delaySeconds);
    }

    public Task scheduleTask(Task task, float delaySeconds) {
        return scheduleTask(task, delaySeconds, 0, 0);
    }

    /** Runs the task after delaySeconds, then repeatCount more times every intervalSeconds (-1: forever). */
    public synchronized Task scheduleTask(Task task, float delaySeconds, float intervalSeconds, int repeatCount) {
        // Scheduling a task already scheduled resets it here; libGDX's Timer throws instead.
        task.dueTime = time + delaySeconds;
        task.interval = intervalSeconds;
        task.repeatCount = repeatCount;
        task.scheduled = true;
        boolean listed = false;
        for (int i = 0; i < tasks.size; i++) {
            if (tasks.items[i] == task) {
                listed = true;
            }
        }
        if (!listed) {
            tasks.add(task);
        }
        return task;
    }

    public Task schedule(Task task, float delaySeconds, float intervalSeconds, int repeatCount) {
        return scheduleTask(task, delaySeconds, intervalSeconds, repeatCount);
    }

    /** Moves the clock of the shared timer and runs every task that has come due. */
    public static void advance(float seconds) {
        instance().step(seconds);
    }

    private void step(float seconds) {
        Array<Task> due = new Array<Task>(true, 4, Task.class);
        synchronized (this) {
            time += seconds;
            for (int i = tasks.size - 1; i >= 0; i--) {
                Task task = tasks.items[i];
                if (!task.scheduled) {
                    tasks.removeIndex(i);
                } else if (task.dueTime <= time) {
                    due.add(task);
                    if (task.repeatCount == 0) {
                        task.scheduled = false;
                        tasks.removeIndex(i);
                    } else {
                        if (task.repeatCount > 0) {
                            task.repeatCount--;
                        }
                        task.dueTime += task.interval;
                    }
                }
            }
        }
        for (int i = due.size - 1; i >= 0; i--) {
            due.items[i].run();
        }
    }

    public abstract static class Task implements Runnable {
        float dueTime;
        float interval;
        /** Runs still to come after the next one; -1 forever. */
        int repeatCount;
        boolean scheduled;
    
        public abstract void run();
    
        public void cancel() {
            scheduled = false;
        }
    
        public boolean isScheduled() {
            return scheduled;
        }
    }
}
