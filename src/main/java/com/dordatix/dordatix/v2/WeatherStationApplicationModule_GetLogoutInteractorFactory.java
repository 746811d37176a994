/*
 * Builds the logout interactor: get pulls one value from each of seven providers and passes them
 * to provideLogoutInteractor, which wraps them in a LogoutInteractorImpl. The providers are only
 * stored until get runs, so no dependency is resolved at creation time. Each get resolves all
 * seven again, and whether those values are shared between calls is up to each provider.
 */
package com.dordatix.dordatix.v2;

import android.content.Context;

import com.dordatix.android.push.FCMRegistration;
import com.dordatix.legacy.base.weatherstation.api.WeatherStationApi;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.dordatix.utils.DemoManager;
import com.dordatix.dordatix.v2.dashboard.interactors.LogoutInteractor;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.dordatix.storage.StorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeatherStationApplicationModule_GetLogoutInteractorFactory implements Factory<LogoutInteractor> {
    private final WeatherStationApplicationModule module;
    /**
     * These providers match provideLogoutInteractor's parameters one for one, and this field order
     * is the order in which their values are passed.
     */
    private final Provider<FCMRegistration> registrationProvider;
    private final Provider<WSGlobalDispatcher> dispatcherProvider;
    private final Provider<WeatherStationApi> apiProvider;
    private final Provider<PreviewDataManager> previewDataManagerProvider;
    private final Provider<StorageManager> storageManagerProvider;
    private final Provider<DemoManager> demoManagerProvider;
    private final Provider<Context> contextProvider;

    private WeatherStationApplicationModule_GetLogoutInteractorFactory(WeatherStationApplicationModule module2, Provider<FCMRegistration> registrationProvider2, Provider<WSGlobalDispatcher> dispatcherProvider2, Provider<WeatherStationApi> apiProvider2, Provider<PreviewDataManager> previewDataManagerProvider2, Provider<StorageManager> storageManagerProvider2, Provider<DemoManager> demoManagerProvider2, Provider<Context> contextProvider2) {
        this.module = module2;
        this.registrationProvider = registrationProvider2;
        this.dispatcherProvider = dispatcherProvider2;
        this.apiProvider = apiProvider2;
        this.previewDataManagerProvider = previewDataManagerProvider2;
        this.storageManagerProvider = storageManagerProvider2;
        this.demoManagerProvider = demoManagerProvider2;
        this.contextProvider = contextProvider2;
    }

    public static WeatherStationApplicationModule_GetLogoutInteractorFactory create(WeatherStationApplicationModule module2, Provider<FCMRegistration> registrationProvider2, Provider<WSGlobalDispatcher> dispatcherProvider2, Provider<WeatherStationApi> apiProvider2, Provider<PreviewDataManager> previewDataManagerProvider2, Provider<StorageManager> storageManagerProvider2, Provider<DemoManager> demoManagerProvider2, Provider<Context> contextProvider2) {
        return new WeatherStationApplicationModule_GetLogoutInteractorFactory(module2, registrationProvider2, dispatcherProvider2, apiProvider2, previewDataManagerProvider2, storageManagerProvider2, demoManagerProvider2, contextProvider2);
    }

    @Override
    public final LogoutInteractor get() {
        // Java evaluates the arguments left to right, so the providers are queried from
        // registration through context in that order before the interactor is built, and an
        // exception from any of them stops the build. A null result then makes checkNotNull throw
        // NullPointerException with this message.
        return Preconditions.checkNotNull(WeatherStationApplicationModule.provideLogoutInteractor(this.registrationProvider.get(), this.dispatcherProvider.get(), this.apiProvider.get(), this.previewDataManagerProvider.get(), this.storageManagerProvider.get(), this.demoManagerProvider.get(), this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
