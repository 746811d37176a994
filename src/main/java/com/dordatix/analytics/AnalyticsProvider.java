package com.dordatix.analytics;

import com.dordatix.analytics.event.Event;

/**
 * A destination of the events that Netatlytics tracks (Firebase Analytics is one). Netatlytics
 * hands each tracked event to every provider and tells them when tracking is switched on or off.
 */
public abstract class AnalyticsProvider {

    public abstract void track(Event event);

    public abstract void setEnabled(boolean enabled);
}
