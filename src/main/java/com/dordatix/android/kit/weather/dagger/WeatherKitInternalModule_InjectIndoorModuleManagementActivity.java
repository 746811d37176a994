/*
 * Declares the Dagger AndroidInjector subcomponent that injects IndoorModuleManagementActivity;
 * its nested Builder binds the activity instance being injected.
 */
package com.dordatix.android.kit.weather.dagger;

import com.dordatix.android.kit.weather.management.product.indoor.IndoorModuleManagementActivity;

import dagger.android.AndroidInjector;

public abstract class WeatherKitInternalModule_InjectIndoorModuleManagementActivity {
    public interface IndoorModuleManagementActivitySubcomponent extends AndroidInjector<IndoorModuleManagementActivity> {
        abstract class Builder extends AndroidInjector.Builder<IndoorModuleManagementActivity> {}
    }
}
