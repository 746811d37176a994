/*
 * Supplies the error formatter list from the module's static provideErrorFormatters, which takes
 * no inputs. If that method returns null, get fails with NullPointerException.
 */
package com.dordatix.dordatix.v2;

import com.dordatix.base.kit.error.BaseErrorFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class WeatherStationApplicationModule_ProvideErrorFormattersFactory implements Factory<List<BaseErrorFormatter>> {
    private final WeatherStationApplicationModule module;

    private WeatherStationApplicationModule_ProvideErrorFormattersFactory(WeatherStationApplicationModule module) {
        this.module = module;
    }

    public static WeatherStationApplicationModule_ProvideErrorFormattersFactory create(WeatherStationApplicationModule module) {
        return new WeatherStationApplicationModule_ProvideErrorFormattersFactory(module);
    }

    @Override
    public final List<BaseErrorFormatter> get() {
        // Nothing is kept here, so each get asks provideErrorFormatters again. Whether callers
        // share one list or each get a fresh one is up to that method and any scoping in the
        // component.
        return Preconditions.checkNotNull(WeatherStationApplicationModule.provideErrorFormatters(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
