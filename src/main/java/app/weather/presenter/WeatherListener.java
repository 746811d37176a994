/*
 * Receives weather events: a loading toggle, pressure readings per outdoor module, module role
 * changes with an added-or-removed flag, a clear signal, and error text.
 */
package app.weather.presenter;

import com.dordatix.android.kit.weather.models.ModuleRole;
import com.dordatix.android.kit.weather.models.modules.OutdoorModule;
import com.dordatix.android.kit.weather.models.sensors.Pressure;

public interface WeatherListener
{

    void setLoading(final boolean isLoading);

    void onPressureUpdated(final OutdoorModule outdoorModule, final Pressure pressure);

    void onModuleUpdated(final ModuleRole moduleRole, final boolean moduleAdded);

    void onClear();

    void onError(final String errorMessage);

}
