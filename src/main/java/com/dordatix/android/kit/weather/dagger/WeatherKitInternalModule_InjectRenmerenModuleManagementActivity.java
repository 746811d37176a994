package com.dordatix.android.kit.weather.dagger;

import com.dordatix.android.kit.weather.management.product.renmeren.RenmerenModuleManagementActivity;

import dagger.android.AndroidInjector;

public abstract class WeatherKitInternalModule_InjectRenmerenModuleManagementActivity {
    /**
     * Dagger subcomponent that injects RenmerenModuleManagementActivity; its Builder binds the
     * activity instance being injected.
     */
    public interface RenmerenModuleManagementActivitySubcomponent extends AndroidInjector<RenmerenModuleManagementActivity> {
        abstract class Builder extends AndroidInjector.Builder<RenmerenModuleManagementActivity> {}
    }
}
