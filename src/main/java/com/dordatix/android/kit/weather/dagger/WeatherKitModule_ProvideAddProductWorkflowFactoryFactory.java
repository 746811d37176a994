/*
 * Dagger Factory for AddProductWorkflowFactory. Each get() pulls a Context and a WeatherLegacyApi
 * from its providers at that moment and passes them to the static provide method, which delegates
 * to WeatherKitModule.createAddProductWorkflowFactory.
 */
package com.dordatix.android.kit.weather.dagger;

import android.content.Context;

import com.dordatix.android.kit.weather.WeatherLegacyApi;
import com.dordatix.android.kit.weather.install.addproduct.AddProductWorkflowFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherKitModule_ProvideAddProductWorkflowFactoryFactory
        implements Factory<AddProductWorkflowFactory> {

    private Provider<Context> contextProvider;
    private Provider<WeatherLegacyApi> weatherLegacyApiProvider;

    public WeatherKitModule_ProvideAddProductWorkflowFactoryFactory(Provider<Context> contextProvider, Provider<WeatherLegacyApi> weatherLegacyApiProvider) {
        this.contextProvider = contextProvider;
        this.weatherLegacyApiProvider = weatherLegacyApiProvider;
    }

    /**
     * Also callable without a factory instance. Preconditions.checkNotNull throws
     * NullPointerException with the given message if the module method returns null.
     */
    public static AddProductWorkflowFactory provideAddProductWorkflowFactory(Context context, WeatherLegacyApi weatherLegacyApi) {
        return Preconditions.checkNotNull(WeatherKitModule.createAddProductWorkflowFactory(context, weatherLegacyApi), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AddProductWorkflowFactory get() {
        return provideAddProductWorkflowFactory(contextProvider.get(), weatherLegacyApiProvider.get());
    }

}
