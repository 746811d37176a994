/*
 * Forwards changes in a map of forecasts keyed by string to NFForecastListener. Per-key, added and
 * updated events all call onForecastUpdate with the current forecast, and updates pass only the
 * new value. Whole-value and removal events are switched off, and their handlers do nothing.
 */
package com.dordatix.legacy.base.weatherstation.netflux.notifiers;

import com.dordatix.legacy.base.weatherstation.api.models.Forecast;
import com.dordatix.netflux.notifiers.MapNotifierBase;

public class ForecastsNotifier extends MapNotifierBase<String, Forecast, java.util.Map<String, Forecast>, NFForecastListener> {
    public ForecastsNotifier() {
        super("");
    }

    @Override
    public final boolean shouldExecuteNotification() {
        return false;
    }

    public final boolean shouldExecuteNotificationKey() {
        return true;
    }

    @Override
    public final boolean shouldExecuteNotificationAdded() {
        return true;
    }

    public final boolean shouldExecuteNotificationUpdated() {
        return true;
    }

    @Override
    public final boolean shouldExecuteNotificationRemoved() {
        return false;
    }

    /**
     * Handler for the whole-value notification; it is empty and is switched off by
     * shouldExecuteNotification returning false.
     */
    public final void executeNotification(NFForecastListener listener, Forecast value) {
    }

    @Override
    public final void executeNotification(NFForecastListener listener, String key, Forecast value) {
        listener.onForecastUpdate(key, value);
    }

    @Override
    public final void executeNotificationAdded(NFForecastListener listener, String key, Forecast value) {
        listener.onForecastUpdate(key, value);
    }

    @Override
    public final void executeNotificationUpdated(NFForecastListener listener, String key, Forecast oldValue, Forecast newValue) {
        // The old forecast is dropped, so listeners get the same callback for an update as for an
        // addition.
        listener.onForecastUpdate(key, newValue);
    }

    /**
     * Listeners get no call when a forecast key is removed; the matching flag is false.
     */
    @Override
    public final void executeNotificationRemoved(NFForecastListener listener, String key, Forecast value) {
    }
}
