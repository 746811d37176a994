/*
 * Lazily created singleton that fans analytics events out to registered providers. track forwards
 * an event to every provider when the global flag is on or the event's level is in enabledLevels;
 * otherwise it only logs the event. addProvider and setEnabled push the combined on-state (global
 * flag, or any enabled level) to the providers, so each provider's own collection switch follows
 * the singleton.
 */
package com.dordatix.analytics;

import com.dordatix.analytics.event.Event;
import com.dordatix.logger.Logger;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Netatlytics {
    /**
     * These are synchronized sets, but iterating them still needs an explicit lock on the set,
     * which track and setEnabled take.
     */
    private final Set<AnalyticsProvider> providers = Collections.synchronizedSet(new HashSet<AnalyticsProvider>());
    private final Set<Integer> enabledLevels = Collections.synchronizedSet(new HashSet<Integer>());

    private static Netatlytics INSTANCE = null;
    private boolean enabled = false;

    private Netatlytics() {}

    public static void track(Event event) {
        Netatlytics instance = getInstance();

        if (instance.enabled || instance.enabledLevels.contains(event.level)) {
            // Holding the lock while iterating keeps a concurrent addProvider from causing
            // ConcurrentModificationException.
            synchronized (instance.providers) {
                for (AnalyticsProvider provider: instance.providers) {
                    provider.track(event);
                }
            }
        } else {
            Logger.log("Event tracking disabled, event: %s", event);
        }
    }

    public static void addProvider(AnalyticsProvider provider) {
        // A new provider receives the current combined state before it joins the set.
        Netatlytics instance = getInstance();
        //Pass to the provider our current state
        provider.setEnabled(instance.enabled || instance.hasEnabledLevels());
        instance.providers.add(provider);
    }

    /**
     * All logs are enabled/disabled for each registered provider.
     * @param enabled true to enabled, false to disable
     */
    public static void setEnabled(boolean enabled) {
        Netatlytics instance = getInstance();
        instance.enabled = enabled;
        // The combined state is pushed, so turning the flag off still leaves providers enabled
        // while any level is enabled.
        synchronized (instance.providers) {
            for (AnalyticsProvider provider: getInstance().providers) {
                //Trigger event, whether we enabled or not, there is some levels enabled
                provider.setEnabled(instance.enabled || instance.hasEnabledLevels());
            }
        }
    }

    private boolean hasEnabledLevels() {
        return !enabledLevels.isEmpty();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    private static synchronized Netatlytics getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new Netatlytics();
        }
        return INSTANCE;
    }
}
