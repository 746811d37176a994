/*
 * Receives per-module changes from ModuleAdapter, each with its ModuleKey; updates carry only the
 * new module.
 */
package app.weather;

import app.model4.Refreshable;

import com.dordatix.android.kit.weather.models.WeatherModule;
import com.dordatix.base.netflux.notifier.ModuleKey;

public interface ModuleListener extends Refreshable {
    void onModuleAdded(ModuleKey moduleKey, WeatherModule weatherModule);

    void onModuleRemoved(ModuleKey moduleKey, WeatherModule weatherModule);

    void onModuleUpdated(ModuleKey moduleKey, WeatherModule weatherModule);
}
