/*
 * Provider that forwards events to the Firebase Analytics client for the given context. It logs
 * each event by name with its parameter Bundle and maps setEnabled onto the client's collection
 * switch.
 */
package com.dordatix.analytics.firebase;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dordatix.analytics.AnalyticsProvider;
import com.dordatix.analytics.event.Event;

public class FirebaseAnalyticsProvider extends AnalyticsProvider {
    private FirebaseAnalytics analytics;
    public FirebaseAnalyticsProvider(Context context) {
        this.analytics = FirebaseAnalytics.getInstance(context);
    }
    @Override
    final public void track(Event event) {
        this.analytics.logEvent(event.name, event.parameters);
    }

    @Override
    final public void setEnabled(boolean enabled) {
        this.analytics.setAnalyticsCollectionEnabled(enabled);
    }
}
