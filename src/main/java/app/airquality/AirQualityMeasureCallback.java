/*
 * Hands an AirQualityMeasureView to an implementer so it can bind measures to it.
 */
package app.airquality;

import com.dordatix.dordatix.dashboard.airquality.AirQualityMeasureView;

public interface AirQualityMeasureCallback {
    void bindMeasureView(AirQualityMeasureView airQualityMeasureView);
}
