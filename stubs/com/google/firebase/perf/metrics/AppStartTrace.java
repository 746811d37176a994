/*
 * Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no registry
 * here serves. Only the members that the app calls. It only reported timings to a service, so here
 * the calls run as they would without it and the timings go to the log.
 */
package com.google.firebase.perf.metrics;

import android.util.Log;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.v1.TraceMetric;

import java.util.ArrayList;
import java.util.List;

/** The app start trace; its finished metrics are kept and logged instead of sent. */
public class AppStartTrace {
    private static final AppStartTrace INSTANCE = new AppStartTrace();

    private final List<TraceMetric> logged = new ArrayList<>();

    public static AppStartTrace getInstance() {
        return INSTANCE;
    }

    /** Logs the built app start metric (the library ran this on a background executor). */
    public static void d(AppStartTrace trace, TraceMetric.Builder metric) {
        if (!FirebasePerformance.getInstance().isPerformanceCollectionEnabled()) {
            return;
        }
        TraceMetric built = metric.build();
        synchronized (trace.logged) {
            trace.logged.add(built);
        }
        Log.d("AppStartTrace", built.toString());
    }

    public List<TraceMetric> getLoggedMetrics() {
        synchronized (logged) {
            return new ArrayList<>(logged);
        }
    }
}
