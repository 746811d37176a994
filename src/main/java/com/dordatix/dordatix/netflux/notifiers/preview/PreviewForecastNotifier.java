/*
 * Delivers a PreviewForecast to NFPreviewForecastListener listeners, but skips the call when the
 * data is null.
 */
package com.dordatix.dordatix.netflux.notifiers.preview;

import com.dordatix.dordatix.netflux.models.preview.PreviewForecast;
import com.dordatix.netflux.notifiers.ObjectNotifierBase;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public class PreviewForecastNotifier extends ObjectNotifierBase {

    @Override
    public final void executeNotification(NotifierListener notifierListener, Object data) {
        // The listener is cast before the null check, so a listener of the wrong type throws even
        // when the data is null.
        NFPreviewForecastListener listener = (NFPreviewForecastListener) notifierListener;
        PreviewForecast weatherStation = (PreviewForecast) data;
        // With null data the listener is never called, so it never sees a cleared forecast.
        if (weatherStation == null) return;
        listener.onPreviewForecastChanged(weatherStation);
    }
}
