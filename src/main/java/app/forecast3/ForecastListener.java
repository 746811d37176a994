/*
 * Callback that receives each added, updated or moved Forecast from ForecastEventHandler.
 */
package app.forecast3;

import app.model4.Refreshable;

import com.dordatix.android.forecast.model.Forecast;

public interface ForecastListener extends Refreshable {
    void onForecast(Forecast forecast);
}
