// Stand-in for Fabric (io.fabric.sdk.android.Fabric), written from the project's calls.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private Fabric() {
    }

    /**
     * Does nothing here; Fabric.with initializes the given kits.
     */
    public static void with(Context context, com.crashlytics.android.Crashlytics... kits) {
    }
}
