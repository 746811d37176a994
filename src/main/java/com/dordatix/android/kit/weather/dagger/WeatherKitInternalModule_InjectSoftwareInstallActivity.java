/*
 * Declares the Dagger AndroidInjector subcomponent that injects SoftwareInstallActivity; its
 * nested Builder binds the activity instance being injected.
 */
package com.dordatix.android.kit.weather.dagger;

import com.dordatix.android.kit.weather.install.software.SoftwareInstallActivity;

import dagger.android.AndroidInjector;

public abstract class WeatherKitInternalModule_InjectSoftwareInstallActivity {
    public interface SoftwareInstallActivitySubcomponent extends AndroidInjector<SoftwareInstallActivity> {
        abstract class Builder extends AndroidInjector.Builder<SoftwareInstallActivity> {}
    }
}
