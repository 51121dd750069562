// Stand-in for libGDX's Timer (com.badlogic.gdx.utils.Timer), written from the project's calls.
// The project names it only for its Task; the timer itself is ca.
package com.badlogic.gdx.utils;

public class Timer {
    public abstract static class Task extends cb {
        public void cancel() {
            a();
        }

        public boolean isScheduled() {
            return b();
        }
    }
}
