/*
 * Dagger Factory for DefaultNameManager. Each get() builds a new manager through
 * WeatherKitModule.createDefaultNameManager and throws NullPointerException if that returns null.
 */
package com.dordatix.android.kit.weather.dagger;

import android.content.Context;

import com.dordatix.android.kit.weather.install.software.DefaultNameManager;
import com.dordatix.base.netflux.notifier.HomeNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherKitModule_ProvideDefaultNameManagerFactory
        implements Factory<DefaultNameManager> {

    private final WeatherKitModule module;
    private final Provider<Context> contextProvider;
    private final Provider<HomeNotifier> homeNotifierProvider;

    /**
     * Private, so instances come only from create(), which takes the same three arguments in the
     * same order.
     */
    private WeatherKitModule_ProvideDefaultNameManagerFactory(
            WeatherKitModule module,
            Provider<Context> contextProvider,
            Provider<HomeNotifier> homeNotifierProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.homeNotifierProvider = homeNotifierProvider;
    }

    @Override
    public DefaultNameManager get() {
        // The providers are read on every call rather than in the constructor, so each get() uses
        // whatever the providers return at that moment.
        return Preconditions.checkNotNull(WeatherKitModule.createDefaultNameManager(contextProvider.get(), homeNotifierProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WeatherKitModule_ProvideDefaultNameManagerFactory create(
            WeatherKitModule module,
            Provider<Context> contextProvider,
            Provider<HomeNotifier> homeNotifierProvider) {
        return new WeatherKitModule_ProvideDefaultNameManagerFactory(
                module, contextProvider, homeNotifierProvider);
    }
}
