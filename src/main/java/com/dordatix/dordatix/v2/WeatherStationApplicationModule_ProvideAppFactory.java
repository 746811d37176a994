/*
 * Supplies the App instance. get resolves the Context provider and then the DomainUrl provider,
 * passes both to the module's static provideApp, and rejects a null result.
 */
package com.dordatix.dordatix.v2;

import android.content.Context;

import com.dordatix.base.kit.App;
import com.dordatix.dordatix.v2.config.DomainUrl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherStationApplicationModule_ProvideAppFactory implements Factory<App<?>> {
    private final WeatherStationApplicationModule module;
    private final Provider<Context> contextProvider;
    private final Provider<DomainUrl> domainUrlProvider;

    private WeatherStationApplicationModule_ProvideAppFactory(WeatherStationApplicationModule module, Provider<Context> contextProvider, Provider<DomainUrl> domainUrlProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.domainUrlProvider = domainUrlProvider;
    }

    public static WeatherStationApplicationModule_ProvideAppFactory create(WeatherStationApplicationModule module, Provider<Context> contextProvider, Provider<DomainUrl> domainUrlProvider) {
        return new WeatherStationApplicationModule_ProvideAppFactory(module, contextProvider, domainUrlProvider);
    }

    @Override
    public final App<?> get() {
        // Java evaluates arguments left to right, so the Context is obtained before the DomainUrl.
        // The cast narrows the checkNotNull result back to App<?>. A null from provideApp throws
        // NullPointerException with this message.
        return (App<?>) Preconditions.checkNotNull(WeatherStationApplicationModule.provideApp(this.contextProvider.get(), this.domainUrlProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
