/*
 * Assigns a WeatherMapView's six injected fields from six providers: interactor,
 * previewDataManager, timeServer, storageManager, dispatcher and demoManager. injectMembers calls
 * each provider once, in that fixed order. Each static method sets exactly one field and can be
 * called alone. DashboardMapView's click handlers read previewDataManager on the dashboard's
 * WeatherMapView, so that view must have been injected before those clicks arrive.
 */
package com.dordatix.dordatix.v2.wmap.foreground.views;

import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.dordatix.utils.DemoManager;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.dordatix.dordatix.v2.wmap.background.WeatherMapViewInteractor;
import com.dordatix.storage.StorageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the dependencies in {@link WeatherMapView}.
 */
public final class WeatherMapView_MembersInjector implements MembersInjector<WeatherMapView> {
  /**
   * Each provider is stored once at construction and asked again on every injectMembers call.
   * Whether instances are shared therefore depends on how each provider is scoped.
   */
  private final Provider<WeatherMapViewInteractor> interactorProvider;

  private final Provider<PreviewDataManager> previewDataManagerProvider;

  private final Provider<TimeServer> timeServerProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<WSGlobalDispatcher> dispatcherProvider;

  private final Provider<DemoManager> demoManagerProvider;

  /**
   * The constructor's parameters follow the same order as injectMembers and the fields.
   */
  public WeatherMapView_MembersInjector(Provider<WeatherMapViewInteractor> interactorProvider,
      Provider<PreviewDataManager> previewDataManagerProvider,
      Provider<TimeServer> timeServerProvider, Provider<StorageManager> storageManagerProvider,
      Provider<WSGlobalDispatcher> dispatcherProvider, Provider<DemoManager> demoManagerProvider) {
    this.interactorProvider = interactorProvider;
    this.previewDataManagerProvider = previewDataManagerProvider;
    this.timeServerProvider = timeServerProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.demoManagerProvider = demoManagerProvider;
  }

  @Override
  public void injectMembers(WeatherMapView instance) {
    // The interactor comes first. Its method is named injectWeatherMapViewInteractor, but it
    // writes the field interactor.
    injectWeatherMapViewInteractor(instance, interactorProvider.get());
    injectPreviewDataManager(instance, previewDataManagerProvider.get());
    injectTimeServer(instance, timeServerProvider.get());
    injectStorageManager(instance, storageManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectDemoManager(instance, demoManagerProvider.get());
  }

  /**
   * This method writes interactor directly and does nothing else, so calling it alone leaves the
   * other five fields unchanged.
   */
  public static void injectWeatherMapViewInteractor(WeatherMapView instance,
      WeatherMapViewInteractor interactor) {
    instance.interactor = interactor;
  }

  public static void injectPreviewDataManager(WeatherMapView instance,
      PreviewDataManager previewDataManager) {
    instance.previewDataManager = previewDataManager;
  }

  public static void injectTimeServer(WeatherMapView instance, TimeServer timeServer) {
    instance.timeServer = timeServer;
  }

  public static void injectStorageManager(WeatherMapView instance, StorageManager storageManager) {
    instance.storageManager = storageManager;
  }

  public static void injectDispatcher(WeatherMapView instance, WSGlobalDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectDemoManager(WeatherMapView instance, DemoManager demoManager) {
    instance.demoManager = demoManager;
  }
}
