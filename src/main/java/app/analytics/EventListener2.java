package app.analytics;

import analytics.AnalyticsEvent;

public abstract class EventListener2 {

    public abstract void onEnabledChanged(boolean enabled);
    public abstract void onEvent(AnalyticsEvent event);

    // All instances of the same listener class count as one listener
    @Override
    public final boolean equals(Object o) {
        return o != null && o.getClass().equals(this.getClass());
    }

    /**
     * Hash follows equals by class, so a Set of listeners holds at most one listener per class.
     */
    @Override
    public final int hashCode() {
        return getClass().hashCode();
    }
}
