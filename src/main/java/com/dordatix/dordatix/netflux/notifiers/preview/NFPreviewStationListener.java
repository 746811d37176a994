/*
 * Callback contract used by PreviewStationNotifier. It is called only with a non-null
 * WeatherStationMain.
 */
package com.dordatix.dordatix.netflux.notifiers.preview;

import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public interface NFPreviewStationListener extends NotifierListener {
    void onPreviewStationChanged(WeatherStationMain station);
}
