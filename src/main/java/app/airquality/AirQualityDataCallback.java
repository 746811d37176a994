/*
 * Receiver for air quality results and the loading state around fetching them.
 */
package app.airquality;

import com.dordatix.android.forecast.model.AirQualityData;

public interface AirQualityDataCallback {
    void onAirQualityData(AirQualityData airQualityData);

    void setLoading(boolean isLoading);
}
