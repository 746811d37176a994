/*
 * Bridges app analytics events into Firebase: the enable switch turns Firebase Analytics and
 * Performance collection on or off together, and each event is logged under its name with its
 * parameters copied into a new Bundle. Both Firebase fields must be set before either callback
 * runs.
 */
package analytics.bridge;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.FirebasePerformance;

import app.analytics.EventListener2;

import analytics.AnalyticsEvent;

/** Forwards app events to Firebase Analytics and toggles Firebase data collection. */
public final class AnalyticsTracker extends EventListener2 {
    public FirebaseAnalytics analytics;
    public FirebasePerformance performance;

    @Override
    public final void onEnabledChanged(boolean enabled) {
        analytics.setAnalyticsCollectionEnabled(enabled);
        performance.setPerformanceCollectionEnabled(enabled);
    }

    @Override
    public final void onEvent(AnalyticsEvent e) {
        String name = e.name;
        Bundle parameters = new Bundle(e.parameters);
        analytics.logEvent(name, parameters);
    }
}
