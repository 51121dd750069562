// Stand-in for libGDX's Application (com.badlogic.gdx.Application), written from the project's calls.
package com.badlogic.gdx;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Application {
    public enum ApplicationType {
        Android,
        Desktop
    }

    private final Activity activity;

    public Application(Activity activity) {
        this.activity = activity;
    }

    public void log(String tag, String message) {
        System.out.println(tag + ": " + message);
    }

    public void debug(String tag, String message) {
        System.out.println(tag + ": " + message);
    }

    /**
     * Takes no level and does nothing, unlike libGDX, whose setLogLevel(int) decides which log and
     * debug output is shown.
     */
    public void setLogLevel() {
    }

    public ApplicationType getType() {
        return ApplicationType.Android;
    }

    public void exit() {
        if (activity != null) {
            new Handler(Looper.getMainLooper()).post(activity::finish);
        }
    }
}
