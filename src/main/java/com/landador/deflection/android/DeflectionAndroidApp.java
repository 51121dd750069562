package com.landador.deflection.android;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import io.fabric.sdk.android.Fabric;

/**
 * Starts Fabric with Crashlytics for this application before any activity is created.
 */
public class DeflectionAndroidApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
    }
}
