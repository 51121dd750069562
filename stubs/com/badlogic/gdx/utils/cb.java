// Stand-in for libGDX's Timer.Task (com.badlogic.gdx.utils.Timer.Task), written from the project's calls.
// a() = cancel, b() = isScheduled. A cancelled task stays in the timer's list until the timer next advances.
package com.badlogic.gdx.utils;

public abstract class cb implements Runnable {
    float dueTime;
    float interval;
    /** Runs still to come after the next one; -1 forever. */
    int repeatCount;
    boolean scheduled;

    public abstract void run();

    public void a() {
        scheduled = false;
    }

    public boolean b() {
        return scheduled;
    }
}
