/*
 * Stand-in for Fabric Crashlytics/Answers (com.crashlytics.sdk.android), which no registry here serves.
 * Only the members that the app calls. It reached a reporting service, so it keeps what it is given
 * in memory and writes it to the log.
 */
package com.crashlytics.android;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Crashlytics {
    private static final String TAG = "Crashlytics";
    private static final Crashlytics INSTANCE = new Crashlytics();

    private final Map<String, String> keys = new ConcurrentHashMap<>();

    public static Crashlytics getInstance() {
        return INSTANCE;
    }

    /** A key sent with the next crash report. */
    public static void setString(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            INSTANCE.keys.remove(key);
        } else {
            INSTANCE.keys.put(key, value);
        }
        Log.d(TAG, "key " + key + " = " + value);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "non-fatal " + INSTANCE.keys, throwable);
    }
}
