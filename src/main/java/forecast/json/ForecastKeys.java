/*
 * Holds the two JSON keys used to read forecasts: forecasts, an immutable list parsed by the
 * shared ForecastAdapter, and home_current_weather, read through HomeWeatherSerializer.
 */
package forecast.json;

import app.json.ImmutableListAdapter;
import app.json.JsonKey;
import com.dordatix.android.forecast.model.Forecast;
import com.dordatix.android.forecast.model.HomeWeather;
import com.google.common.collect.ImmutableList;

public final class ForecastKeys
{
    public static final JsonKey<ImmutableList<Forecast>> forecasts;
    public static final JsonKey<HomeWeather> homeCurrentWeather;
    
    static {
        // Class initialization runs on the first access to either key and builds the forecast
        // adapter, and through it the whole adapter tree.
        if (ForecastAdapter.instance == null) {
            ForecastAdapter.instance = new ForecastAdapter();
        }
        forecasts = new JsonKey<ImmutableList<Forecast>>("forecasts", new ImmutableListAdapter<Forecast>(ForecastAdapter.instance));
        homeCurrentWeather = new JsonKey<HomeWeather>("home_current_weather", new HomeWeatherSerializer());
    }
}
