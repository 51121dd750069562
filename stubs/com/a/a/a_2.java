// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics), written from the project's calls.
package com.a.a;

public class a_2 {
}
