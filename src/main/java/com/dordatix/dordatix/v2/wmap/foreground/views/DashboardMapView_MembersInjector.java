/*
 * Fills a DashboardMapView's interactor, timeServer and storageManager fields from three
 * providers. injectMembers calls each provider once, in that order. Each static inject method sets
 * a single field and can be called on its own.
 */
package com.dordatix.dordatix.v2.wmap.foreground.views;

import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashIndoorModelMapInteractor;
import com.dordatix.storage.StorageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the dependencies in {@link DashboardMapView}.
 */
public final class DashboardMapView_MembersInjector
    implements MembersInjector<DashboardMapView> {
  /**
   * Every injectMembers call asks each provider again, so whether views share an instance depends
   * on how the providers are scoped.
   */
  private final Provider<WSDashIndoorModelMapInteractor> interactorProvider;

  private final Provider<TimeServer> timeServerProvider;

  private final Provider<StorageManager> storageManagerProvider;

  public DashboardMapView_MembersInjector(Provider<WSDashIndoorModelMapInteractor> interactorProvider,
      Provider<TimeServer> timeServerProvider, Provider<StorageManager> storageManagerProvider) {
    this.interactorProvider = interactorProvider;
    this.timeServerProvider = timeServerProvider;
    this.storageManagerProvider = storageManagerProvider;
  }

  @Override
  public void injectMembers(DashboardMapView instance) {
    // The interactor is set first. DashboardMapView's setUp reads storageManager and later uses
    // interactor, so all three must be set before the injection call returns.
    injectInteractor(instance, interactorProvider.get());
    injectTimeServer(instance, timeServerProvider.get());
    injectStorageManager(instance, storageManagerProvider.get());
  }

  public static void injectInteractor(DashboardMapView instance,
      WSDashIndoorModelMapInteractor interactor) {
    instance.interactor = interactor;
  }

  public static void injectTimeServer(DashboardMapView instance, TimeServer timeServer) {
    instance.timeServer = timeServer;
  }

  public static void injectStorageManager(DashboardMapView instance,
      StorageManager storageManager) {
    instance.storageManager = storageManager;
  }
}
