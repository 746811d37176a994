/*
 * Declares the Dagger AndroidInjector subcomponent that injects HardwareInstallActivity; its
 * nested Builder binds the activity instance being injected.
 */
package com.dordatix.android.kit.weather.dagger;

import com.dordatix.android.kit.weather.install.hardware.HardwareInstallActivity;

import dagger.android.AndroidInjector;

public abstract class WeatherKitInternalModule_InjectHardwareInstallActivity {
    public interface HardwareInstallActivitySubcomponent extends AndroidInjector<HardwareInstallActivity> {
        abstract class Builder extends AndroidInjector.Builder<HardwareInstallActivity> {}
    }
}
