/*
 * Supplies the app-wide WSGlobalNotifier to Dagger. create stores the module and eight notifier
 * providers, and each get() resolves all eight and builds a new WSGlobalNotifier. It then
 * registers each notifier with addChild, pairing it with a reducer built from the same module. The
 * result is returned only after a non-null check, so the caller receives a fully wired instance.
 */
package com.dordatix.dordatix.netflux;

import com.dordatix.legacy.base.netflux.notifier.UserNotifier;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.BaseWeatherStationNotifier;
import com.dordatix.dordatix.netflux.notifiers.NewDeviceSelectedUniNotifier;
import com.dordatix.dordatix.netflux.notifiers.PreviewModeNotifier;
import com.dordatix.dordatix.netflux.notifiers.RoutingUniNoCacheNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewForecastNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewStationNotifier;
import com.dordatix.dordatix.netflux.notifiers.preview.PreviewUserNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSNetfluxModule_GetGlobalNotifierFactory implements Factory<WSGlobalNotifier> {
    /**
     * Shared by all nine reducers created in get(); each reducer constructor receives this same
     * module instance.
     */
    private final WSNetfluxModule module;
    /**
     * These providers are held unresolved, and get() calls each of the eight exactly once per
     * invocation, so a single routing notifier instance feeds both routing registrations.
     */
    private final Provider<BaseWeatherStationNotifier> weatherStationNotifierProvider;
    private final Provider<NewDeviceSelectedUniNotifier> newDeviceSelectedNotifierProvider;
    private final Provider<RoutingUniNoCacheNotifier> routingNotifierProvider;
    private final Provider<UserNotifier> userNotifierProvider;
    private final Provider<PreviewStationNotifier> previewStationNotifierProvider;
    private final Provider<PreviewModeNotifier> previewModeNotifierProvider;
    private final Provider<PreviewForecastNotifier> previewForecastNotifierProvider;
    private final Provider<PreviewUserNotifier> previewUserNotifierProvider;

    /**
     * Private, so instances come only from create, which passes the providers straight through in
     * the same parameter order.
     */
    private WSNetfluxModule_GetGlobalNotifierFactory(WSNetfluxModule module, Provider<BaseWeatherStationNotifier> weatherStationNotifierProvider, Provider<NewDeviceSelectedUniNotifier> newDeviceSelectedNotifierProvider, Provider<RoutingUniNoCacheNotifier> routingNotifierProvider, Provider<UserNotifier> userNotifierProvider, Provider<PreviewStationNotifier> previewStationNotifierProvider, Provider<PreviewModeNotifier> previewModeNotifierProvider, Provider<PreviewForecastNotifier> previewForecastNotifierProvider, Provider<PreviewUserNotifier> previewUserNotifierProvider) {
        this.module = module;
        this.weatherStationNotifierProvider = weatherStationNotifierProvider;
        this.newDeviceSelectedNotifierProvider = newDeviceSelectedNotifierProvider;
        this.routingNotifierProvider = routingNotifierProvider;
        this.userNotifierProvider = userNotifierProvider;
        this.previewStationNotifierProvider = previewStationNotifierProvider;
        this.previewModeNotifierProvider = previewModeNotifierProvider;
        this.previewForecastNotifierProvider = previewForecastNotifierProvider;
        this.previewUserNotifierProvider = previewUserNotifierProvider;
    }

    /**
     * Returns a new WSGlobalNotifier on every call; whether the child notifiers are shared across
     * calls depends on how their providers are scoped, not on this method.
     */
    @Override
    public final WSGlobalNotifier get() {
        WSNetfluxModule module = this.module;
        // Every provider is resolved before any child is attached, so a provider that throws ends
        // the call before a WSGlobalNotifier is created.
        BaseWeatherStationNotifier weatherStationNotifier = this.weatherStationNotifierProvider.get();
        NewDeviceSelectedUniNotifier newDeviceSelectedNotifier = this.newDeviceSelectedNotifierProvider.get();
        // Fetched once and reused for both routing registrations below, so both mappers are bound
        // to the same notifier object.
        RoutingUniNoCacheNotifier routingNotifier = this.routingNotifierProvider.get();
        UserNotifier userNotifier = this.userNotifierProvider.get();
        PreviewStationNotifier previewStationNotifier = this.previewStationNotifierProvider.get();
        PreviewModeNotifier previewModeNotifier = this.previewModeNotifierProvider.get();
        PreviewForecastNotifier previewForecastNotifier = this.previewForecastNotifierProvider.get();
        PreviewUserNotifier previewUserNotifier = this.previewUserNotifierProvider.get();
        // Each child notifier is attached with its own mapper from the module
        WSGlobalNotifier globalNotifier = new WSGlobalNotifier();
        // The addChild order differs from the fetch order above. The routing notifier is attached
        // twice, first with RoutingStateReducer and again at the end with RoutingStateNotifierReducer, so it
        // holds two registrations with different mappers.
        globalNotifier.addChild(userNotifier, new ApplicationStateReducer(module));
        // The user notifier above is registered first, ahead of this weather station notifier,
        // even though the weather station notifier is fetched before it.
        globalNotifier.addChild(weatherStationNotifier, new WeatherStationReducer(module));
        globalNotifier.addChild(newDeviceSelectedNotifier, new SelectedDeviceReducer(module));
        globalNotifier.addChild(routingNotifier, new RoutingStateReducer(module));
        globalNotifier.addChild(previewModeNotifier, new PreviewModeReducer(module));
        globalNotifier.addChild(previewStationNotifier, new PreviewStationReducer(module));
        globalNotifier.addChild(previewForecastNotifier, new PreviewForecastReducer(module));
        globalNotifier.addChild(previewUserNotifier, new PreviewUserReducer(module));
        globalNotifier.addChild(routingNotifier, new RoutingStateNotifierReducer(module));
        // globalNotifier comes from new, so it cannot be null here; checkNotNull throws
        // NullPointerException with this message only when given null.
        return Preconditions.checkNotNull(globalNotifier, "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that builds the factory; it stores the module and providers as given
     * without calling get() on any of them, so no notifier is built until get() runs.
     */
    public static WSNetfluxModule_GetGlobalNotifierFactory create(WSNetfluxModule module, Provider<BaseWeatherStationNotifier> weatherStationNotifierProvider, Provider<NewDeviceSelectedUniNotifier> newDeviceSelectedNotifierProvider, Provider<RoutingUniNoCacheNotifier> routingNotifierProvider, Provider<UserNotifier> userNotifierProvider, Provider<PreviewStationNotifier> previewStationNotifierProvider, Provider<PreviewModeNotifier> previewModeNotifierProvider, Provider<PreviewForecastNotifier> previewForecastNotifierProvider, Provider<PreviewUserNotifier> previewUserNotifierProvider) {
        return new WSNetfluxModule_GetGlobalNotifierFactory(module, weatherStationNotifierProvider, newDeviceSelectedNotifierProvider, routingNotifierProvider, userNotifierProvider, previewStationNotifierProvider, previewModeNotifierProvider, previewForecastNotifierProvider, previewUserNotifierProvider);
    }
}
