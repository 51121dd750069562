package com.landador.deflection.android;

import android.app.Application;

import b.a.a.a.f;

/**
 * Runs f.a with this application before any activity is created.
 */
public class DeflectionAndroidApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        f.a(this, new com.a.a.a_2());
    }
}
