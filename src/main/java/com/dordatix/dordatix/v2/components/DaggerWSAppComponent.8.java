package com.dordatix.dordatix.v2.components;

import com.dordatix.android.kit.weather.WeatherKit;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectAddProductActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectRenmerenModuleManagementActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectHardwareInstallActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectIndoorModuleManagementActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectOutdoorModuleManagementActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectCyvilorModuleManagementActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectSoftwareInstallActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitInternalModule_InjectWeatherStationManagementActivity;
import com.dordatix.android.kit.weather.dagger.WeatherKitModule;
import com.dordatix.android.kit.weather.install.addproduct.AddProductActivity;
import com.dordatix.android.kit.weather.install.hardware.HardwareInstallActivity;
import com.dordatix.android.kit.weather.install.software.SoftwareInstallActivity;
import com.dordatix.android.kit.weather.management.product.renmeren.RenmerenModuleManagementActivity;
import com.dordatix.android.kit.weather.management.product.indoor.IndoorModuleManagementActivity;
import com.dordatix.android.kit.weather.management.product.outdoor.OutdoorModuleManagementActivity;
import com.dordatix.android.kit.weather.management.product.cyvilor.CyvilorModuleManagementActivity;
import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementActivity;
import com.dordatix.android.marketingmessaging.MarketingMessagingInbox;
import com.dordatix.android.marketingmessaging.MarketingMessagingModule;
import com.dordatix.android.marketingmessaging.MessageDetailsActivity;
import com.dordatix.android.marketingmessaging.MessageDetailsActivityComponent;
import com.dordatix.android.notification.NotificationBackgroundActionReceiver;
import com.dordatix.android.notification.NotificationBackgroundActionReceiverSubComponent;
import com.dordatix.android.notification.NotificationForegroundActionReceiver;
import com.dordatix.android.notification.NotificationForegroundActionReceiverSubComponent;
import com.dordatix.android.push.services.FCMListenerService;
import com.dordatix.android.push.services.FCMListenerServiceComponent;
import com.dordatix.base.kit.core.KitInternalModule_InjectSignActivity;
import com.dordatix.base.kit.intent.sign.SignActivity;
import com.dordatix.base.kit.ui.KitUiModule_InjectDeleteRoomDialogFragment;
import com.dordatix.base.kit.ui.KitUiModule_InjectEditRoomActivity;
import com.dordatix.base.kit.ui.KitUiModule_InjectErrorDialogFragment;
import com.dordatix.base.kit.ui.KitUiModule_InjectMoveModuleActivity;
import com.dordatix.base.kit.ui.KitUiModule_InjectRemoveSyleMexDialogFragment;
import com.dordatix.base.kit.ui.KitUiModule_InjectRemoveModuleDialogFragment;
import com.dordatix.base.kit.ui.KitUiModule_InjectRenameHomeDialogFragment;
import com.dordatix.base.kit.ui.KitUiModule_InjectRenameModuleDialogFragment;
import com.dordatix.base.kit.ui.KitUiModule_InjectRenameRoomDialogFragment;
import com.dordatix.base.kit.ui.error.ErrorDialogFragment;
import com.dordatix.base.kit.ui.management.home.remove.RemoveSyleMexDialogFragment;
import com.dordatix.base.kit.ui.management.home.rename.RenameHomeDialogFragment;
import com.dordatix.base.kit.ui.management.module.move.MoveModuleActivity;
import com.dordatix.base.kit.ui.management.module.remove.RemoveModuleDialogFragment;
import com.dordatix.base.kit.ui.management.module.rename.RenameModuleDialogFragment;
import com.dordatix.base.kit.ui.management.room.delete.DeleteRoomDialogFragment;
import com.dordatix.base.kit.ui.management.room.edit.EditRoomActivity;
import com.dordatix.base.kit.ui.management.room.rename.RenameRoomDialogFragment;
import com.dordatix.base.kit.webview.WebviewActivity;
import com.dordatix.base.kit.webview.WebviewActivityComponent;
import com.dordatix.base.request.tools.TimeServer;
import com.dordatix.legacy.base.application.BaseComponent;
import com.dordatix.legacy.base.weatherstation.netflux.notifiers.WeatherStationsNotifier;
import com.dordatix.legacy.base.weatherstation.utils.LoadingStateManager;
import com.dordatix.legals.LegalsWebViewActivity;
import com.dordatix.legals.LegalsWebViewActivityComponent;
import com.dordatix.legals.LegalsWebViewModule;
import com.dordatix.dordatix.netflux.WSGlobalDispatcher;
import com.dordatix.dordatix.netflux.notifiers.PreviewModeNotifier;
import com.dordatix.dordatix.utils.DemoManager;
import com.dordatix.dordatix.v2.dashboard.fragments.WSDashboardFragment;
import com.dordatix.dordatix.v2.dashboard.fragments.WSDashboardFragment_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.fragments.WSForecastFragment;
import com.dordatix.dordatix.v2.dashboard.fragments.WSForecastFragment_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.interactors.LogoutInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.module.WSInteractorsModule;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardFavoriteStarView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardFavoriteStarView_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemAdditionalModuleView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemAdditionalModuleView_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemExteriorRenmerenView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemExteriorRenmerenView_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemExteriorCyvilorView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemExteriorCyvilorView_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemExteriorView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemExteriorView_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemInteriorView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemInteriorView_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemTrafficPollutionView;
import com.dordatix.dordatix.v2.dashboard.views.WSDashboardItemTrafficPollutionView_MembersInjector;
import com.dordatix.dordatix.v2.dashboard.views.WSGradientBackgroundView;
import com.dordatix.dordatix.v2.dashboard.views.WSGradientBackgroundView_MembersInjector;
import com.dordatix.dordatix.v2.wmap.background.PreviewDataManager;
import com.dordatix.dordatix.v2.wmap.foreground.views.DashboardMapView;
import com.dordatix.dordatix.v2.wmap.foreground.views.DashboardMapView_MembersInjector;
import com.dordatix.runtimeconfig.ui.ConfigActivity;
import com.dordatix.runtimeconfig.ui.ConfigActivityComponent;
import com.dordatix.storage.StorageManager;

import dagger.android.AndroidInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerWSAppComponent implements WSAppComponent
{
  /**
   * The three modules are fixed once the component exists. The provider fields that follow are not
   * final and may be assigned later.
   */
  private final WeatherKitModule weatherKitModule;
  
  private final MarketingMessagingModule marketingMessagingModule;
  
  private final WSInteractorsModule wsInteractorsModule;
  
  /**
   * Non-final, unlike the modules above. Each provider must be assigned before WSDashComponentImpl
   * injects anything, since the inject methods call get() on it directly and a null field throws
   * NullPointerException.
   */
  private Provider<StorageManager> storageManager;
  
  private Provider<WeatherStationsNotifier> weatherStationsNotifier;
  
  private Provider<DemoManager> demoManager;
  
  private Provider<PreviewDataManager> previewDataManager;
  
  private Provider<TimeServer> timeServer;
  
  private Provider<PreviewModeNotifier> previewModeNotifier;
  
  private Provider<LoadingStateManager> loadingStateManager;
  
  private Provider<WSGlobalDispatcher> globalDispatcher;
  
  private Provider<MarketingMessagingInbox> marketingMessagingInbox;
  
  private Provider<LogoutInteractor> logoutInteractor;
  
  private Provider<WeatherKit> weatherKit;
  
  /**
   * Each builder provider below backs exactly one class-to-factory entry in WSDashComponentImpl.
   * Adding a field here without a matching entry there leaves it unreachable through that map.
   */
  private Provider<LegalsWebViewActivityComponent.Builder> legalsWebViewActivityBuilderProvider;
  
  private Provider<MessageDetailsActivityComponent.Builder> messageDetailsActivityBuilderProvider;
  
  private Provider<FCMListenerServiceComponent.Builder> fcmListenerServiceBuilderProvider;
  
  private Provider<NotificationForegroundActionReceiverSubComponent.Builder> notificationForegroundActionReceiverBuilderProvider;
  
  private Provider<NotificationBackgroundActionReceiverSubComponent.Builder> notificationBackgroundActionReceiverBuilderProvider;
  
  private Provider<KitInternalModule_InjectSignActivity.SignActivitySubcomponent.Builder> signActivityBuilderProvider;
  
  private Provider<WebviewActivityComponent.Builder> webviewActivityBuilderProvider;
  
  private Provider<ConfigActivityComponent.Builder> configActivityBuilderProvider;
  
  private Provider<WeatherKitInternalModule_InjectHardwareInstallActivity.HardwareInstallActivitySubcomponent.Builder> hardwareInstallActivityBuilderProvider;
  
  private Provider<WeatherKitInternalModule_InjectAddProductActivity.AddProductActivitySubcomponent.Builder> addProductActivityBuilderProvider;
  
  private Provider<WeatherKitInternalModule_InjectWeatherStationManagementActivity.WeatherStationManagementActivitySubcomponent.Builder> weatherStationManagementActivityBuilderProvider;
  
  private Provider<WeatherKitInternalModule_InjectOutdoorModuleManagementActivity.OutdoorModuleManagementActivitySubcomponent.Builder> outdoorModuleManagementActivityBuilderProvider;
  
  private Provider<WeatherKitInternalModule_InjectIndoorModuleManagementActivity.IndoorModuleManagementActivitySubcomponent.Builder> indoorModuleManagementActivityBuilderProvider;
  
  private Provider<WeatherKitInternalModule_InjectRenmerenModuleManagementActivity.RenmerenModuleManagementActivitySubcomponent.Builder> renmerenModuleManagementActivityBuilderProvider;
  
  private Provider<WeatherKitInternalModule_InjectCyvilorModuleManagementActivity.CyvilorModuleManagementActivitySubcomponent.Builder> cyvilorModuleManagementActivityBuilderProvider;
  
  private Provider<WeatherKitInternalModule_InjectSoftwareInstallActivity.SoftwareInstallActivitySubcomponent.Builder> softwareInstallActivityBuilderProvider;
  
  private Provider<KitUiModule_InjectEditRoomActivity.EditRoomActivitySubcomponent.Builder> editRoomActivityBuilderProvider;
  
  private Provider<KitUiModule_InjectMoveModuleActivity.MoveModuleActivitySubcomponent.Builder> moveModuleActivityBuilderProvider;
  
  private Provider<KitUiModule_InjectErrorDialogFragment.ErrorDialogFragmentSubcomponent.Builder> errorDialogFragmentBuilderProvider;
  
  private Provider<KitUiModule_InjectRenameHomeDialogFragment.RenameHomeDialogFragmentSubcomponent.Builder> renameHomeDialogFragmentBuilderProvider;
  
  private Provider<KitUiModule_InjectRemoveSyleMexDialogFragment.RemoveSyleMexDialogFragmentSubcomponent.Builder> removeSyleMexDialogFragmentBuilderProvider;
  
  private Provider<KitUiModule_InjectRenameRoomDialogFragment.RenameRoomDialogFragmentSubcomponent.Builder> renameRoomDialogFragmentBuilderProvider;
  
  private Provider<KitUiModule_InjectDeleteRoomDialogFragment.DeleteRoomDialogFragmentSubcomponent.Builder> deleteRoomDialogFragmentBuilderProvider;
  
  private Provider<KitUiModule_InjectRenameModuleDialogFragment.RenameModuleDialogFragmentSubcomponent.Builder> renameModuleDialogFragmentBuilderProvider;
  
  private Provider<KitUiModule_InjectRemoveModuleDialogFragment.RemoveModuleDialogFragmentSubcomponent.Builder> removeModuleDialogFragmentBuilderProvider;
  
  final class LegalsWebViewActivityComponentBuilder extends LegalsWebViewActivityComponent.Builder
  {
    private LegalsWebViewModule legalsWebViewModule;
    
    private LegalsWebViewActivity legalsWebViewActivity;
    
    private LegalsWebViewActivityComponentBuilder() {}
    
    /**
     * The byte argument is ignored. This constructor only gives package-level access to the
     * private no-argument one.
     */
    LegalsWebViewActivityComponentBuilder(byte ignored) {
      this();
    }
    
    @Override
    public final void seedInstance(Object object) {
      // A null argument, or one that is not a LegalsWebViewActivity, fails here with an exception
      // before any field is changed.
      this.legalsWebViewActivity = Preconditions.checkNotNull((LegalsWebViewActivity)object);
    }
    
    @Override
    public final AndroidInjector build() {
      // The module is created on the first build only. Later build calls on the same builder reuse
      // that same module instance.
      if(this.legalsWebViewModule == null) {
        this.legalsWebViewModule = new LegalsWebViewModule();
      }
      // Throws if seedInstance was never called on this builder, so seedInstance must come before
      // build.
      Preconditions.checkBuilderRequirement(this.legalsWebViewActivity, LegalsWebViewActivity.class);
      return new LegalsWebViewActivityComponentImpl(this.legalsWebViewModule, (byte)0);
    }
  }
  
  final class BaseComponentImpl
          implements BaseComponent
  {
    /**
     * Same pattern as the builder: the byte argument carries no value and only reaches the private
     * constructor.
     */
    BaseComponentImpl(byte ignored) {
      this();
    }
    
    private BaseComponentImpl() {}
  }
  
  final class WSInstallComponentImpl
  {
    WSInstallComponentImpl(byte ignored) {
      this();
    }
    
    private WSInstallComponentImpl() {}
  }
  
  /**
   * Inner, non-static class: every inject call reads the providers of the enclosing
   * DaggerWSAppComponent at call time rather than keeping its own copies.
   */
  final class WSDashComponentImpl
          implements WSDashComponent
  {
    WSDashComponentImpl(byte ignored) {
      this();
    }
    
    private WSDashComponentImpl() {}
    
    // Maps each injectable Android class to the provider of its subcomponent builder.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getDaggerMapOfClassOfAndProviderOfFactoryOf() {
      // The values stored are the provider fields of the enclosing component, read when this
      // method runs. Each must already be assigned here, or the map holds null for that class. The
      // chain registers 25 classes, one entry each.
      MapBuilder builder = MapBuilder.a().a(LegalsWebViewActivity.class, DaggerWSAppComponent.this.legalsWebViewActivityBuilderProvider)
              .a(MessageDetailsActivity.class, DaggerWSAppComponent.this.messageDetailsActivityBuilderProvider)
              .a(FCMListenerService.class, DaggerWSAppComponent.this.fcmListenerServiceBuilderProvider)
              .a(NotificationForegroundActionReceiver.class, DaggerWSAppComponent.this.notificationForegroundActionReceiverBuilderProvider)
              .a(NotificationBackgroundActionReceiver.class, DaggerWSAppComponent.this.notificationBackgroundActionReceiverBuilderProvider)
              .a(SignActivity.class, DaggerWSAppComponent.this.signActivityBuilderProvider)
              .a(WebviewActivity.class, DaggerWSAppComponent.this.webviewActivityBuilderProvider)
              .a(ConfigActivity.class, DaggerWSAppComponent.this.configActivityBuilderProvider)
              .a(HardwareInstallActivity.class, DaggerWSAppComponent.this.hardwareInstallActivityBuilderProvider)
              .a(AddProductActivity.class, DaggerWSAppComponent.this.addProductActivityBuilderProvider)
              .a(WeatherStationManagementActivity.class, DaggerWSAppComponent.this.weatherStationManagementActivityBuilderProvider)
              .a(OutdoorModuleManagementActivity.class, DaggerWSAppComponent.this.outdoorModuleManagementActivityBuilderProvider)
              .a(IndoorModuleManagementActivity.class, DaggerWSAppComponent.this.indoorModuleManagementActivityBuilderProvider)
              .a(RenmerenModuleManagementActivity.class, DaggerWSAppComponent.this.renmerenModuleManagementActivityBuilderProvider)
              .a(CyvilorModuleManagementActivity.class, DaggerWSAppComponent.this.cyvilorModuleManagementActivityBuilderProvider)
              .a(SoftwareInstallActivity.class, DaggerWSAppComponent.this.softwareInstallActivityBuilderProvider)
              .a(EditRoomActivity.class, DaggerWSAppComponent.this.editRoomActivityBuilderProvider)
              .a(MoveModuleActivity.class, DaggerWSAppComponent.this.moveModuleActivityBuilderProvider)
              .a(ErrorDialogFragment.class, DaggerWSAppComponent.this.errorDialogFragmentBuilderProvider)
              .a(RenameHomeDialogFragment.class, DaggerWSAppComponent.this.renameHomeDialogFragmentBuilderProvider)
              .a(RemoveSyleMexDialogFragment.class, DaggerWSAppComponent.this.removeSyleMexDialogFragmentBuilderProvider)
              .a(RenameRoomDialogFragment.class, DaggerWSAppComponent.this.renameRoomDialogFragmentBuilderProvider)
              .a(DeleteRoomDialogFragment.class, DaggerWSAppComponent.this.deleteRoomDialogFragmentBuilderProvider)
              .a(RenameModuleDialogFragment.class, DaggerWSAppComponent.this.renameModuleDialogFragmentBuilderProvider)
              .a(RemoveModuleDialogFragment.class, DaggerWSAppComponent.this.removeModuleDialogFragmentBuilderProvider);
      // Both branches give callers a read-only map, so no binding can be added or removed after
      // this method returns. With no entries, the shared empty map is returned instead of a
      // wrapper around an empty one.
      if (builder.a.size() != 0) {
        return Collections.unmodifiableMap(builder.a);
      }
      return Collections.emptyMap();
    }
    
    @Override
    public final void inject(WSDashboardItemExteriorView wsDashboardItemExteriorViewParam) {
      // One interactor per view type; each view receives only the interactor that matches its own
      // kind of module.
      WSDashboardItemExteriorView_MembersInjector.injectInteractor(wsDashboardItemExteriorViewParam, getWSDashOutdoorMainInteractor());
    }
    
    @Override
    public final void inject(WSDashboardItemInteriorView wsDashboardItemInteriorViewParam) {
      WSDashboardItemInteriorView_MembersInjector.injectInteractor(wsDashboardItemInteriorViewParam, getWSDashIndoorModelMainInteractor());
    }
    
    @Override
    public final void inject(DashboardMapView dashboardMapViewParam) {
      // Fields are set one after another. If a provider throws part way, earlier fields stay
      // injected and later ones stay unset, leaving the view partly injected.
      DashboardMapView_MembersInjector.injectInteractor(dashboardMapViewParam, getWSDashIndoorModelMapInteractor());
      DashboardMapView_MembersInjector.injectStorageManager(dashboardMapViewParam, (StorageManager)DaggerWSAppComponent.this.storageManager.get());
      DashboardMapView_MembersInjector.injectTimeServer(dashboardMapViewParam, (TimeServer)DaggerWSAppComponent.this.timeServer.get());
    }
    
    @Override
    public final void inject(WSDashboardFavoriteStarView wsDashboardFavoriteStarViewParam) {
      // Two of these three values come from providers of the enclosing component, so both
      // providers must be assigned before this view is injected.
      WSDashboardFavoriteStarView_MembersInjector.injectInteractor(wsDashboardFavoriteStarViewParam, getWSDashFavoriteStarInteractor());
      WSDashboardFavoriteStarView_MembersInjector.injectPreviewDataManager(wsDashboardFavoriteStarViewParam, (PreviewDataManager)DaggerWSAppComponent.this.previewDataManager.get());
      WSDashboardFavoriteStarView_MembersInjector.injectDispatcher(wsDashboardFavoriteStarViewParam, (WSGlobalDispatcher)DaggerWSAppComponent.this.globalDispatcher.get());
    }
    
    @Override
    public final void inject(WSDashboardItemAdditionalModuleView wsDashboardItemAdditionalModuleViewParam) {
      WSDashboardItemAdditionalModuleView_MembersInjector.injectInteractor(wsDashboardItemAdditionalModuleViewParam, getWSDashboardItemAdditionalModuleInteractor());
    }
    
    @Override
    public final void inject(WSDashboardItemExteriorRenmerenView wsDashboardItemExteriorRenmerenViewParam) {
      WSDashboardItemExteriorRenmerenView_MembersInjector.injectInteractor(wsDashboardItemExteriorRenmerenViewParam, getWSDashOutdoorModelRenmerenInteractor());
    }
    
    @Override
    public final void inject(WSDashboardItemExteriorCyvilorView wsDashboardItemExteriorCyvilorViewParam) {
      WSDashboardItemExteriorCyvilorView_MembersInjector.injectInteractor(wsDashboardItemExteriorCyvilorViewParam, getWSDashOutdoorCyvilorInteractor());
    }
    
    @Override
    public final void inject(WSGradientBackgroundView wsGradientBackgroundViewParam) {
      WSGradientBackgroundView_MembersInjector.injectInteractor(wsGradientBackgroundViewParam, getWSDashboardGradientInteractor());
    }
    
    @Override
    public final void inject(WSDashboardItemTrafficPollutionView wsDashboardItemTrafficPollutionViewParam) {
      WSDashboardItemTrafficPollutionView_MembersInjector.injectInteractor(wsDashboardItemTrafficPollutionViewParam, getWSDashTrafficPollutionInteractor());
    }
    
    @Override
    public final void inject(WSDashboardFragment wsDashboardFragmentParam) {
      // Eleven fields are set in sequence, nine of them from providers of the enclosing component.
      // All nine must be assigned first. A failure part way leaves the fragment partly injected,
      // as with the views above.
      WSDashboardFragment_MembersInjector.injectFeedbackCenterInteractor(wsDashboardFragmentParam, getFeedbackCenterInteractor());
      WSDashboardFragment_MembersInjector.injectDemoManager(wsDashboardFragmentParam, (DemoManager)DaggerWSAppComponent.this.demoManager.get());
      WSDashboardFragment_MembersInjector.injectMarketingMessagingInbox(wsDashboardFragmentParam, (MarketingMessagingInbox)DaggerWSAppComponent.this.marketingMessagingInbox.get());
      WSDashboardFragment_MembersInjector.injectWSDashFragmentInteractor(wsDashboardFragmentParam, getWSDashFragmentInteractor());
      WSDashboardFragment_MembersInjector.injectPreviewDataManager(wsDashboardFragmentParam, (PreviewDataManager)DaggerWSAppComponent.this.previewDataManager.get());
      WSDashboardFragment_MembersInjector.injectStorageManager(wsDashboardFragmentParam, (StorageManager)DaggerWSAppComponent.this.storageManager.get());
      WSDashboardFragment_MembersInjector.injectPreviewModeNotifier(wsDashboardFragmentParam, (PreviewModeNotifier)DaggerWSAppComponent.this.previewModeNotifier.get());
      WSDashboardFragment_MembersInjector.injectLoadingStateManager(wsDashboardFragmentParam, (LoadingStateManager)DaggerWSAppComponent.this.loadingStateManager.get());
      WSDashboardFragment_MembersInjector.injectLogoutInteractor(wsDashboardFragmentParam, (LogoutInteractor)DaggerWSAppComponent.this.logoutInteractor.get());
      WSDashboardFragment_MembersInjector.injectWeatherKit(wsDashboardFragmentParam, (WeatherKit)DaggerWSAppComponent.this.weatherKit.get());
      WSDashboardFragment_MembersInjector.injectWeatherStationsNotifier(wsDashboardFragmentParam, (WeatherStationsNotifier)DaggerWSAppComponent.this.weatherStationsNotifier.get());
    }
    
    @Override
    public final void inject(WSForecastFragment wsForecastFragmentParam) {
      WSForecastFragment_MembersInjector.injectInteractor(wsForecastFragmentParam, getWSDashboardForecastInteractor());
    }
  }
}
