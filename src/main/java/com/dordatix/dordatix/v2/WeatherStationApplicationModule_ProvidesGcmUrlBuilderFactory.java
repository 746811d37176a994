/*
 * Supplies an FCMUrlBuilder made from the Android Context. get resolves the Context provider,
 * hands it to the module's static provideFcmUrlBuilder, and throws if null comes back.
 */
package com.dordatix.dordatix.v2;

import android.content.Context;

import com.dordatix.android.push.FCMUrlBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherStationApplicationModule_ProvidesGcmUrlBuilderFactory implements Factory<FCMUrlBuilder> {
    private final WeatherStationApplicationModule module;
    /**
     * The Context is looked up only when get runs, so creating the factory needs no Context yet.
     */
    private final Provider<Context> contextProvider;

    private WeatherStationApplicationModule_ProvidesGcmUrlBuilderFactory(WeatherStationApplicationModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static WeatherStationApplicationModule_ProvidesGcmUrlBuilderFactory create(WeatherStationApplicationModule module, Provider<Context> contextProvider) {
        return new WeatherStationApplicationModule_ProvidesGcmUrlBuilderFactory(module, contextProvider);
    }

    @Override
    public final FCMUrlBuilder get() {
        // checkNotNull throws NullPointerException with the message below instead of injecting a
        // null builder.
        return Preconditions.checkNotNull(WeatherStationApplicationModule.provideFcmUrlBuilder(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
