/*
 * Callback contract for module additions and removals and for name or description changes. It also
 * has methods that register and unregister WeatherListener instances.
 */
package app.weather.presenter;

import com.dordatix.base.netflux.notifier.ModuleKey;

public interface ModuleObserver{

    void onModuleAdded(final ModuleKey moduleKey);
    void onModuleRemoved(final ModuleKey moduleKey);
    void onNameChanged(final String newName);
    void onDescriptionChanged(final String newDescription);

    void addListener(final WeatherListener listener);
    void removeListener(final WeatherListener listener);

}
