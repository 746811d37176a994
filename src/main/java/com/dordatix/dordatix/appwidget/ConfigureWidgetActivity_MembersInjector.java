/*
 * Dagger members injector that fills four ConfigureWidgetActivity fields from providers. Each
 * injectMembers call takes one value from each provider and assigns stationsNotifier, dispatcher,
 * storageManager and authManager, which the activity reads from onCreate onward. Instances are
 * built only through create, which passes the four providers to the private constructor.
 */
package com.dordatix.dordatix.appwidget;

import com.dordatix.auth.AuthManager;
import com.dordatix.base.tools.storage.StorageManager;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigureWidgetActivity_MembersInjector implements MembersInjector<ConfigureWidgetActivity> {
  private final Provider<WeatherStationsNotifier> stationsNotifierProvider;
  private final Provider<WSGlobalDispatcher> dispatcherProvider;
  private final Provider<StorageManager> storageProvider;
  private final Provider<AuthManager> authProvider;

  @Override
  public void injectMembers(ConfigureWidgetActivity instance) {
    // A null target fails here with an explicit message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.stationsNotifier = stationsNotifierProvider.get();
    instance.dispatcher = dispatcherProvider.get();
    instance.storageManager = storageProvider.get();
    instance.authManager = authProvider.get();
  }

  public static MembersInjector<ConfigureWidgetActivity> create(
      Provider<WeatherStationsNotifier> stationsNotifierProvider,
      Provider<WSGlobalDispatcher> dispatcherProvider,
      Provider<StorageManager> storageProvider,
      Provider<AuthManager> authProvider) {
    return new ConfigureWidgetActivity_MembersInjector(stationsNotifierProvider, dispatcherProvider, storageProvider, authProvider);
  }

  private ConfigureWidgetActivity_MembersInjector(
      Provider<WeatherStationsNotifier> stationsNotifierProvider,
      Provider<WSGlobalDispatcher> dispatcherProvider,
      Provider<StorageManager> storageProvider,
      Provider<AuthManager> authProvider) {
    // Java assert statements run only when assertions are enabled, so these lines do not guarantee
    // a non-null provider.
    assert stationsNotifierProvider != null;
    this.stationsNotifierProvider = stationsNotifierProvider;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert authProvider != null;
    this.authProvider = authProvider;
  }
}
