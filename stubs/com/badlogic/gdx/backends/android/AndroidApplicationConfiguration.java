// Stand-in for libGDX's AndroidApplicationConfiguration (com.badlogic.gdx.backends.android.AndroidApplicationConfiguration), written from the project's calls.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    public boolean useAccelerometer;
    public boolean useGyroscope;
    public boolean useWakelock;
    public boolean useImmersiveMode;
}
