// Stand-in for libGDX's Application (com.badlogic.gdx.Application), written from the project's calls.
package com.badlogic.gdx;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Application {
    public enum ApplicationType {
        a,
        b
    }

    private final Activity activity;

    public Application(Activity activity) {
        this.activity = activity;
    }

    public void a(String tag, String message) {
        System.out.println(tag + ": " + message);
    }

    public void c(String tag, String message) {
        System.out.println(tag + ": " + message);
    }

    public void c() {
    }

    public b_2 d() {
        return b_2.a;
    }

    public ApplicationType getType() {
        return ApplicationType.a;
    }

    public void e() {
        if (activity != null) {
            new Handler(Looper.getMainLooper()).post(activity::finish);
        }
    }
}
