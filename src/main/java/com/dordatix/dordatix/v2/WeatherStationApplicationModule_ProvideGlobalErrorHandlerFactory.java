/*
 * Supplies the GlobalErrorHandler built by the module's static provideGlobalErrorHandler, which
 * needs no dependencies of its own.
 */
package com.dordatix.dordatix.v2;

import com.dordatix.legacy.base.tools.GlobalErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeatherStationApplicationModule_ProvideGlobalErrorHandlerFactory implements Factory<GlobalErrorHandler> {
    private final WeatherStationApplicationModule module;

    private WeatherStationApplicationModule_ProvideGlobalErrorHandlerFactory(WeatherStationApplicationModule module) {
        this.module = module;
    }

    public static WeatherStationApplicationModule_ProvideGlobalErrorHandlerFactory create(WeatherStationApplicationModule module) {
        return new WeatherStationApplicationModule_ProvideGlobalErrorHandlerFactory(module);
    }

    @Override
    public final GlobalErrorHandler get() {
        // A null handler fails at once with NullPointerException and the message below, so
        // injection sites never receive null. This factory keeps no copy, so each get repeats the
        // call.
        return Preconditions.checkNotNull(WeatherStationApplicationModule.provideGlobalErrorHandler(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
