/*
 * Stand-in for Google Analytics' Tracker (see GoogleAnalytics): keeps its parameters and writes each hit to the log.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Parameters set here (the screen name "&cd", ...) go with every later hit of this tracker. */
public class Tracker {

    private final GoogleAnalytics analytics;
    private final Map<String, String> parameters = new HashMap<>();

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        parameters.put("&tid", trackingId);
    }

    public void set(String key, String value) {
        parameters.put(key, value);
    }

    public String get(String key) {
        return parameters.get(key);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    /** Dropped while the app has opted out. */
    public void send(Map<String, String> hit) {
        if (analytics.getAppOptOut()) {
            return;
        }
        Map<String, String> all = new HashMap<>(parameters);
        all.putAll(hit);
        Log.i("GoogleAnalytics", "hit " + all);
    }
}
