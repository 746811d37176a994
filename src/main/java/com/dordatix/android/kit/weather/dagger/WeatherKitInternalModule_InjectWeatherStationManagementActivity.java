/*
 * Declares the Dagger AndroidInjector subcomponent that injects WeatherStationManagementActivity;
 * its nested Builder binds the activity instance being injected.
 */
package com.dordatix.android.kit.weather.dagger;

import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementActivity;

import dagger.android.AndroidInjector;

public abstract class WeatherKitInternalModule_InjectWeatherStationManagementActivity {
    public interface WeatherStationManagementActivitySubcomponent extends AndroidInjector<WeatherStationManagementActivity> {
        abstract class Builder extends AndroidInjector.Builder<WeatherStationManagementActivity> {}
    }
}
