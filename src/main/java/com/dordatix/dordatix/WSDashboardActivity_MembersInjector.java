/*
 * Fills a WSDashboardActivity's injected fields from Dagger providers. WSDashboardActivity's
 * onCreate triggers this through the dash component's inject call. create wraps eight providers in
 * an injector. Each injectMembers call takes one object from every provider and assigns it to the
 * matching field through the static setters, in declaration order. The setters assign protected or
 * package-private fields directly, so this class has to stay in the activity's package. Whether
 * each get returns a new or a shared object depends on the scope of the binding that supplies the
 * provider.
 */
package com.dordatix.dordatix;

import com.dordatix.android.marketingmessaging.MarketingMessagingInbox;
import com.dordatix.legacy.base.tools.GlobalErrorHandler;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.libraries.base_install.install.bluetooth.DordatixBluetoothCtrl;
import com.dordatix.dordatix.utils.DemoManager;
import com.dordatix.dordatix.v2.dashboard.interactors.LogoutInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashboardInteractor;
import com.dordatix.storage.StorageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WSDashboardActivity_MembersInjector implements MembersInjector<WSDashboardActivity> {
  @Override
  public void injectMembers(WSDashboardActivity instance) {
    WSDashboardActivity_MembersInjector.setBluetoothCtrl(instance, bluetoothCtrlProvider.get());
    WSDashboardActivity_MembersInjector.setDemoManager(instance, demoManagerProvider.get());
    WSDashboardActivity_MembersInjector.setLogoutInteractor(instance, logoutInteractorProvider.get());
    WSDashboardActivity_MembersInjector.setErrorHandler(instance, globalErrorHandlerProvider.get());
    WSDashboardActivity_MembersInjector.setWeatherStationsNotifier(instance, weatherStationsNotifierProvider.get());
    WSDashboardActivity_MembersInjector.setStorageManager(instance, storageManagerProvider.get());
    WSDashboardActivity_MembersInjector.setMarketingInbox(instance, marketingInboxProvider.get());
    WSDashboardActivity_MembersInjector.setDashboardInteractor(instance, wsDashboardInteractorProvider.get());
  }

  /**
   * Only stored here. get is called on each one at injection time, not when the injector is built.
   */
  private final Provider<DordatixBluetoothCtrl> bluetoothCtrlProvider;

  private final Provider<DemoManager> demoManagerProvider;

  private final Provider<LogoutInteractor> logoutInteractorProvider;

  private final Provider<GlobalErrorHandler> globalErrorHandlerProvider;

  private final Provider<WeatherStationsNotifier> weatherStationsNotifierProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<MarketingMessagingInbox> marketingInboxProvider;

  private final Provider<WSDashboardInteractor> wsDashboardInteractorProvider;

  /**
   * Package-private, so code outside the package goes through create.
   */
  WSDashboardActivity_MembersInjector(Provider<DordatixBluetoothCtrl> bluetoothCtrlProvider,
      Provider<DemoManager> demoManagerProvider, Provider<LogoutInteractor> logoutInteractorProvider,
      Provider<GlobalErrorHandler> globalErrorHandlerProvider,
      Provider<WeatherStationsNotifier> weatherStationsNotifierProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<MarketingMessagingInbox> marketingInboxProvider,
      Provider<WSDashboardInteractor> wsDashboardInteractorProvider) {
    this.bluetoothCtrlProvider = bluetoothCtrlProvider;
    this.demoManagerProvider = demoManagerProvider;
    this.logoutInteractorProvider = logoutInteractorProvider;
    this.globalErrorHandlerProvider = globalErrorHandlerProvider;
    this.weatherStationsNotifierProvider = weatherStationsNotifierProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.marketingInboxProvider = marketingInboxProvider;
    this.wsDashboardInteractorProvider = wsDashboardInteractorProvider;
  }

  /**
   * Static factory that passes the eight providers straight to the constructor, keeping the same
   * order.
   */
  public static MembersInjector<WSDashboardActivity> create(
      Provider<DordatixBluetoothCtrl> bluetoothCtrlProvider,
      Provider<DemoManager> demoManagerProvider, Provider<LogoutInteractor> logoutInteractorProvider,
      Provider<GlobalErrorHandler> globalErrorHandlerProvider,
      Provider<WeatherStationsNotifier> weatherStationsNotifierProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<MarketingMessagingInbox> marketingInboxProvider,
      Provider<WSDashboardInteractor> wsDashboardInteractorProvider) {
    return new WSDashboardActivity_MembersInjector(bluetoothCtrlProvider, demoManagerProvider, logoutInteractorProvider, globalErrorHandlerProvider, weatherStationsNotifierProvider, storageManagerProvider, marketingInboxProvider, wsDashboardInteractorProvider);
  }

  /**
   * Static setters write a field without going through an injector instance, so the same
   * assignment can be reused for a single field.
   */
  public static void setBluetoothCtrl(WSDashboardActivity instance,
      DordatixBluetoothCtrl bluetoothCtrl) {
    instance.bluetoothCtrl = bluetoothCtrl;
  }

  public static void setDemoManager(WSDashboardActivity instance, DemoManager demoManager) {
    instance.demoManager = demoManager;
  }

  public static void setLogoutInteractor(WSDashboardActivity instance,
      LogoutInteractor logoutInteractor) {
    instance.logoutInteractor = logoutInteractor;
  }

  public static void setErrorHandler(WSDashboardActivity instance,
      GlobalErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setWeatherStationsNotifier(WSDashboardActivity instance,
      WeatherStationsNotifier weatherStationsNotifier) {
    instance.weatherStationsNotifier = weatherStationsNotifier;
  }

  public static void setStorageManager(WSDashboardActivity instance, StorageManager storageManager) {
    instance.storageManager = storageManager;
  }

  public static void setMarketingInbox(WSDashboardActivity instance,
      MarketingMessagingInbox marketingInbox) {
    instance.marketingInbox = marketingInbox;
  }

  public static void setDashboardInteractor(WSDashboardActivity instance,
      WSDashboardInteractor dashboardInteractor) {
    instance.dashboardInteractor = dashboardInteractor;
  }
}
