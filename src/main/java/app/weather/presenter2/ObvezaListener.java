/*
 * Callback interface for weather listener changes and for module updates and errors keyed by
 * module.
 */
package app.weather.presenter2;

import com.dordatix.base.netflux.notifier.ModuleKey;

public interface ObvezaListener {
    void onWeatherChanged(WeatherListener listener);

    void onWeatherRemoved(WeatherListener listener);

    void onModuleUpdated(ModuleKey moduleKey);

    void onModuleError(ModuleKey moduleKey, String message);
}
