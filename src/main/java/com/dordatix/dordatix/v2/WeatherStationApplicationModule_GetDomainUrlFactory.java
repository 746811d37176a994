/*
 * Wraps the Context from its provider in a new DomainUrl on every get.
 */
package com.dordatix.dordatix.v2;

import android.content.Context;

import com.dordatix.dordatix.v2.config.DomainUrl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherStationApplicationModule_GetDomainUrlFactory implements Factory<DomainUrl> {
    private final WeatherStationApplicationModule module;
    /**
     * The Context is fetched on every get rather than once at creation, so the provider decides
     * which Context is used.
     */
    private final Provider<Context> contextProvider;

    private WeatherStationApplicationModule_GetDomainUrlFactory(WeatherStationApplicationModule module2, Provider<Context> contextProvider2) {
        this.module = module2;
        this.contextProvider = contextProvider2;
    }

    public static WeatherStationApplicationModule_GetDomainUrlFactory create(WeatherStationApplicationModule module2, Provider<Context> contextProvider2) {
        return new WeatherStationApplicationModule_GetDomainUrlFactory(module2, contextProvider2);
    }

    @Override
    public final DomainUrl get() {
        // A new DomainUrl is made per call; a null would raise NullPointerException with this
        // message.
        return Preconditions.checkNotNull(WeatherStationApplicationModule.provideDomainUrl(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
