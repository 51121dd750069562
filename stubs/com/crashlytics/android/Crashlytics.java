// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics), written from the project's calls.
package com.crashlytics.android;

public class Crashlytics {
}
