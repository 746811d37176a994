/*
 * Dagger MembersInjector that fills the five @Inject fields of WSInstObvezaCtrl from their
 * providers. The create factory stores one provider per field, and each injectMembers call asks
 * every provider for a value at that moment. Whether repeated injections share instances depends
 * on how each provider is scoped.
 */
package com.dordatix.dordatix.main.install.logic;

import com.dordatix.android.push.FCMRegistration;
import com.dordatix.legacy.base.weatherstation.api.WeatherStationApi;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WSInstObvezaCtrl_MembersInjector implements MembersInjector<WSInstObvezaCtrl> {
  /**
   * Each provider corresponds to one field of WSInstObvezaCtrl with the same base name and is kept
   * for the injector's lifetime.
   */
  private final Provider<FCMRegistration> gcmRegistrationProvider;
  private final Provider<WSGlobalDispatcher> globalDispatcherProvider;
  private final Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;
  private final Provider<WeatherStationApi> weatherStationApiProvider;
  private final Provider<PreviewDataManager> previewDataManagerProvider;

  /**
   * The non-null assertions only run when the JVM has assertions enabled; otherwise a null
   * provider is stored and fails later in injectMembers.
   */
  private WSInstObvezaCtrl_MembersInjector(Provider<FCMRegistration> gcmRegistrationProvider, Provider<WSGlobalDispatcher> globalDispatcherProvider, Provider<WeatherStationsNotifier> weatherStationsNotifierProvider, Provider<WeatherStationApi> weatherStationApiProvider, Provider<PreviewDataManager> previewDataManagerProvider) {  
    assert gcmRegistrationProvider != null;
    this.gcmRegistrationProvider = gcmRegistrationProvider;
    assert globalDispatcherProvider != null;
    this.globalDispatcherProvider = globalDispatcherProvider;
    assert weatherStationsNotifierProvider != null;
    this.weatherStationsNotifierProvider = weatherStationsNotifierProvider;
    assert weatherStationApiProvider != null;
    this.weatherStationApiProvider = weatherStationApiProvider;
    assert previewDataManagerProvider != null;
    this.previewDataManagerProvider = previewDataManagerProvider;
  }

  /**
   * Public entry point, because the constructor is private; the arguments must be passed in field
   * order.
   */
  public static MembersInjector<WSInstObvezaCtrl> create(Provider<FCMRegistration> gcmRegistrationProvider, Provider<WSGlobalDispatcher> globalDispatcherProvider, Provider<WeatherStationsNotifier> weatherStationsNotifierProvider, Provider<WeatherStationApi> weatherStationApiProvider, Provider<PreviewDataManager> previewDataManagerProvider) {  
      return new WSInstObvezaCtrl_MembersInjector(gcmRegistrationProvider, globalDispatcherProvider, weatherStationsNotifierProvider, weatherStationApiProvider, previewDataManagerProvider);
  }

  @Override
  public void injectMembers(WSInstObvezaCtrl instance) {
    // A null target is rejected up front with a message instead of failing at the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets a value from its provider's get at injection time, in declaration order; all
    // five are assigned on every call.
    instance.gcmRegistration = gcmRegistrationProvider.get();
    instance.globalDispatcher = globalDispatcherProvider.get();
    instance.weatherStationsNotifier = weatherStationsNotifierProvider.get();
    instance.weatherStationApi = weatherStationApiProvider.get();
    instance.previewDataManager = previewDataManagerProvider.get();
  }
}
