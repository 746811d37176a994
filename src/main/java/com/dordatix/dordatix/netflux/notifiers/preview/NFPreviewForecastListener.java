/*
 * Callback contract used by PreviewForecastNotifier. It is called only with a non-null
 * PreviewForecast.
 */
package com.dordatix.dordatix.netflux.notifiers.preview;

import com.dordatix.dordatix.netflux.models.preview.PreviewForecast;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public interface NFPreviewForecastListener extends NotifierListener {
    void onPreviewForecastChanged(PreviewForecast forecast);
}
