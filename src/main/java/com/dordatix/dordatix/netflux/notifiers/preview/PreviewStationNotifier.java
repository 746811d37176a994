/*
 * Delivers a WeatherStationMain to NFPreviewStationListener listeners, and skips the call when the
 * data is null.
 */
package com.dordatix.dordatix.netflux.notifiers.preview;

import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.netflux.notifiers.ObjectNotifierBase;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public class PreviewStationNotifier extends ObjectNotifierBase {
    @Override
    public final void executeNotification(NotifierListener notifierListener, Object data) {
        // This cast runs before the null check, so a listener of the wrong type fails even when
        // there is nothing to deliver.
        NFPreviewStationListener listener = (NFPreviewStationListener) notifierListener;
        WeatherStationMain weatherStation = (WeatherStationMain) data;
        // A null station is dropped here, so listeners are not told when the station is cleared.
        if (weatherStation == null) return;
        listener.onPreviewStationChanged(weatherStation);
    }
}
