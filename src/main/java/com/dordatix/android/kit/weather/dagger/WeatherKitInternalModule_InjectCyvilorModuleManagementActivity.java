package com.dordatix.android.kit.weather.dagger;

import com.dordatix.android.kit.weather.management.product.cyvilor.CyvilorModuleManagementActivity;

import dagger.android.AndroidInjector;

public abstract class WeatherKitInternalModule_InjectCyvilorModuleManagementActivity {
    /**
     * Dagger subcomponent that injects CyvilorModuleManagementActivity; its Builder binds the
     * activity instance being injected.
     */
    public interface CyvilorModuleManagementActivitySubcomponent extends AndroidInjector<CyvilorModuleManagementActivity> {
        abstract class Builder extends AndroidInjector.Builder<CyvilorModuleManagementActivity> {}
    }
}
