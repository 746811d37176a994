/*
 * Declares the Dagger AndroidInjector subcomponent that injects OutdoorModuleManagementActivity;
 * its nested Builder binds the activity instance being injected.
 */
package com.dordatix.android.kit.weather.dagger;

import com.dordatix.android.kit.weather.management.product.outdoor.OutdoorModuleManagementActivity;

import dagger.android.AndroidInjector;

public abstract class WeatherKitInternalModule_InjectOutdoorModuleManagementActivity {
    public interface OutdoorModuleManagementActivitySubcomponent extends AndroidInjector<OutdoorModuleManagementActivity> {
        abstract class Builder extends AndroidInjector.Builder<OutdoorModuleManagementActivity> {}
    }
}
