/*
 * Turns changes to a map of forecasts keyed by string into callbacks on NFForecastListener. The
 * base class decides when an entry counts as added, updated or removed. Here notification is per
 * key and not global, and all three kinds of change end in the same onForecast call. Any listener
 * the base class hands to these methods must implement NFForecastListener, or the cast throws
 * ClassCastException.
 */
package com.dordatix.base.weatherstation.netflux.notifiers;

import com.dordatix.base.weatherstation.api.models.Forecast;
import com.dordatix.netflux.notifiers.MapNotifierBase;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public class ForecastsNotifier extends MapNotifierBase<String, Forecast> {
    @Override
    protected final boolean notifiesGlobally() {
        return false;
    }

    @Override
    protected final boolean notifiesPerKey() {
        return true;
    }

    @Override
    protected final void notifyEntryAdded(NotifierListener notifierListener, String s, Forecast forecast) {
        ((NFForecastListener) notifierListener).onForecast(s, forecast);
    }

    @Override
    protected final void notifyEntryUpdated(NotifierListener notifierListener, String s, Forecast forecast) {
        ((NFForecastListener) notifierListener).onForecast(s, forecast);
    }

    /**
     * Removal reports the removed forecast through onForecast exactly like an add or update, so a
     * listener cannot tell the three cases apart from the arguments alone.
     */
    @Override
    protected final void notifyEntryRemoved(NotifierListener notifierListener, String s, Forecast forecast) {
        ((NFForecastListener) notifierListener).onForecast(s, forecast);
    }

    public ForecastsNotifier() {
        super("");
    }

}
