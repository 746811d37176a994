/*
 * Stand-in for Fabric Crashlytics/Answers (com.crashlytics.sdk.android), which no registry here serves.
 * Only the members that the app calls. It reached a reporting service, so it keeps what it is given
 * in memory and writes it to the log.
 */
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final String TAG = "Answers";
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        if (event == null) {
            throw new NullPointerException("event must not be null");
        }
        Log.d(TAG, "logCustom " + event);
    }
}
