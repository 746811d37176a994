/*
 * Routes the injection of every screen through one activity-level component. A subclass fills in
 * the abstract methods, which set each activity's members. The final methods after them are the
 * only code here, and each forwards one injector-interface call to one abstract method. Classes
 * that share a simple name are kept apart by their parameter types, and each reaches its own
 * method: the two AddProductActivity, HomeManagementActivity and EditRoomActivity classes, and the
 * three room-management screens. Three bridges take no activity and forward to methods without
 * parameters, so they set nothing on the screen that calls them.
 */
package app.di2;

import app.addproduct.AddProductInjector;
import app.belsabex.BelsaBexActivityComponent;
import app.discover2.DiscoverActivityComponent;
import app.feedback2.SendLogsActivityInjector;
import app.productdetails.ProductDetailsActivityInjector;
import app.feedback2.StartRegisterLogsActivityInjector;
import app.graph4.GraphInjector;
import app.hardware.install.HardwareInstallInjector;
import app.home.rename.RenameHomeActivityComponent;
import app.home.settings.HomeActivityInjector;
import app.home5.HomeActivityComponent;
import app.install.software.SoftwareInstallComponent;
import app.install2.WifiActivityInjector;
import app.invitation.RequestInvitationComponent;
import app.keychain.KeySharingActivityInjector;
import app.moduleui.RenameModuleInjector;
import app.renmeren.RenmerenActivityInjector;
import app.room.RoomActivityInjector;
import app.room.RoomManagementInjector;
import app.room.management.DeleteRoomInjectable;
import app.room2.EditRoomInjector;
import app.rooms2.RoomManagementActivityInjector;
import app.runtimeconfig.ConfigActivityComponent;
import app.settings3.AppManagementInjector;
import app.tutorial.TutorialActivityInjector;
import app.tutorial2.WeathermapTutorialInjector;
import app.weather5.WeatherStationComponent;
import app.webview.WebviewInjector;
import app.welcome.injection.WelcomeActivityComponent;
import com.dordatix.android.feedbackemail.support.SendLogsActivity;
import com.dordatix.android.feedbackemail.support.StartRegisterLogsActivity;
import com.dordatix.android.kit.weather.install.addproduct.AddProductActivity;
import com.dordatix.android.kit.weather.install.hardware.HardwareInstallActivity;
import com.dordatix.android.kit.weather.install.software.SoftwareInstallActivity;
import com.dordatix.android.kit.weather.install.wifi.ConfigureWifiActivity;
import com.dordatix.android.kit.weather.management.product.cyvilor.CyvilorModuleManagementActivity;
import com.dordatix.android.kit.weather.management.product.indoor.IndoorModuleManagementActivity;
import com.dordatix.android.kit.weather.management.product.outdoor.OutdoorModuleManagementActivity;
import com.dordatix.android.kit.weather.management.product.renmeren.RenmerenModuleManagementActivity;
import com.dordatix.android.kit.weather.management.product.station.WeatherStationManagementActivity;
import com.dordatix.android.marketingmessaging.message.details.MessageDetailsActivity;
import com.dordatix.android.marketingmessaging.message.details.MessageDetailsBinder;
import com.dordatix.android.marketingmessaging.productdetails.ProductDetailsActivity;
import com.dordatix.android.marketingpayment.paypal.PaypalCheckoutActivity;
import com.dordatix.android.marketingpayment.stripe.StripeCheckoutActivity;
import com.dordatix.android.notification.NotificationForegroundActionReceiver;
import com.dordatix.base.kit.intent.sign.SignActivity;
import com.dordatix.base.kit.intent.sign.SignActivityInjector;
import com.dordatix.base.kit.keysharing.KeySharingConfigurationActivity;
import com.dordatix.base.kit.ui.addproducts.AddProductInstallerActivity;
import com.dordatix.base.kit.ui.addproducts.invitation.RequestInvitationActivity;
import com.dordatix.base.kit.ui.belsabex.BelsaBexActivity;
import com.dordatix.base.kit.ui.management.app.AppManagementActivity;
import com.dordatix.base.kit.ui.management.module.move.MoveModuleActivity;
import com.dordatix.base.kit.ui.management.module.move.MoveModuleActivityInjector;
import com.dordatix.base.kit.ui.management.module.rename.RenameModuleActivity;
import com.dordatix.base.kit.ui.management.room.edit.EditRoomActivity;
import com.dordatix.base.kit.webview.WebviewActivity;
import com.dordatix.dordatix.dashboard.DashboardActivity;
import com.dordatix.dordatix.management.home.HomeManagementActivity;
import com.dordatix.dordatix.management.room.DefaultRoomManagementActivity;
import com.dordatix.dordatix.torvebex.TorveBexActivity;
import com.dordatix.dordatix.tutorial.TutorialActivity;
import com.dordatix.dordatix.weathermap.WeathermapActivity;
import com.dordatix.dordatix.weathermap.tutorial.WeathermapTutorialActivity;
import com.dordatix.dordatix.welcome.WelcomeActivity;
import com.dordatix.dordatix.widget.WidgetConfActivity;
import com.dordatix.graph.opengl.GraphActivity;
import com.dordatix.homemanagement.home.room.RoomManagementActivity;
import com.dordatix.homemanagement.home.unplacedmodules.UnplacedModulesManagementActivity;
import com.dordatix.homemanagement.kit.ui.management.home.rename.RenameHomeActivity;
import com.dordatix.legals.LegalsWebViewActivity;
import cyvilor.CyvilorActivityInjector;
import forecast.ForecastActivityComponent;
import forecast2.ForecastInjector;
import home.modules.UnplacedModulesComponent;
import legals.web.LegalsActivityInjector;

/**
 * Activity-level component. ActivityInjector implements one inject method per screen; this base
 * adds the injector interfaces that the screens' context-available listeners cast
 * generatedComponent() to, each handing on to the matching inject method, so one activity component
 * serves every screen. The per-screen interfaces named only in ActivityComponentBase are left out:
 * no screen casts to them.
 */
public abstract class ActivityComponent implements
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.internal.GeneratedComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint,
        AddProductInjector,
        BelsaBexActivityComponent,
        SendLogsActivityInjector,
        ProductDetailsActivityInjector,
        StartRegisterLogsActivityInjector,
        GraphInjector,
        HardwareInstallInjector,
        RenameHomeActivityComponent,
        HomeActivityInjector,
        HomeActivityComponent,
        SoftwareInstallComponent,
        WifiActivityInjector,
        RequestInvitationComponent,
        KeySharingActivityInjector,
        RenameModuleInjector,
        RenmerenActivityInjector,
        RoomActivityInjector,
        RoomManagementInjector,
        DeleteRoomInjectable,
        EditRoomInjector,
        com.dordatix.base.kit.ui.management.room.edit.EditRoomActivityInjector,
        RoomManagementActivityInjector,
        ConfigActivityComponent,
        AppManagementInjector,
        TutorialActivityInjector,
        WeathermapTutorialInjector,
        app.velreto.ActivityInjector,
        app.weather.indoor.ActivityInjector,
        WeatherStationComponent,
        WebviewInjector,
        WelcomeActivityComponent,
        SignActivityInjector,
        MoveModuleActivityInjector,
        CyvilorActivityInjector,
        ForecastActivityComponent,
        ForecastInjector,
        UnplacedModulesComponent,
        LegalsActivityInjector,
        DiscoverActivityComponent,
        onboarding.LoginActivityComponent,
        MessageDetailsBinder,
        com.dordatix.dordatix.widget.WidgetConfActivity_GeneratedInjector,
        com.dordatix.android.notification.NotificationForegroundActionReceiver_GeneratedInjector,
        com.dordatix.android.marketingpayment.paypal.PaypalCheckoutActivity_GeneratedInjector,
        com.dordatix.android.marketingpayment.stripe.StripeCheckoutActivity_GeneratedInjector,
        addproductlisteners.AddProductActivityInjector {
    // Each abstract inject method sets the injected members of the one type it takes, and the
    // subclass supplies the body. The order of these declarations has no meaning; only the
    // parameter type decides which method a caller reaches.
    public abstract void injectWeatherStationManagementActivity(WeatherStationManagementActivity activity);
    // Takes no argument, like injectWithoutMembers, injectEmptyActivity, injectPlainActivity,
    // injectNothing and skipInjection. No instance is passed in, so such a call cannot set the
    // members of any object.
    public abstract void injectUnbound();
    public abstract void injectUnplacedModulesManagementActivity(UnplacedModulesManagementActivity activity);
    public abstract void injectKeySharingConfigurationActivity(KeySharingConfigurationActivity activity);
    public abstract void injectWithoutMembers();
    public abstract void injectAddProductActivity(AddProductActivity activity);
    public abstract void injectStartRegisterLogsActivity(StartRegisterLogsActivity activity);
    public abstract void injectEmptyActivity();
    public abstract void injectPlainActivity();
    public abstract void injectSoftwareInstallActivity(SoftwareInstallActivity activity);
    public abstract void injectLegalsWebViewActivity(LegalsWebViewActivity activity);
    public abstract void injectTutorialActivity(TutorialActivity activity);
    public abstract void injectHomeManagementActivity(HomeManagementActivity activity);
    public abstract void injectOutdoorModuleManagementActivity(OutdoorModuleManagementActivity activity);
    public abstract void injectSendLogsActivity(SendLogsActivity activity);
    public abstract void injectProductDetailsActivity(ProductDetailsActivity activity);
    public abstract void injectWelcomeActivity(WelcomeActivity activity);
    public abstract void injectRequestInvitationActivity(RequestInvitationActivity activity);
    public abstract void injectAppManagementActivity(AppManagementActivity activity);
    // This is the com.dordatix.homemanagement.home HomeManagementActivity. The imported one of the
    // same simple name, in com.dordatix.dordatix.management.home, goes to
    // injectHomeManagementActivity instead.
    public abstract void injectHomeManagementActivityLegacy(com.dordatix.homemanagement.home.HomeManagementActivity activity);
    public abstract void injectRoomOrderActivity(com.dordatix.homemanagement.home.roomorder.RoomOrderActivity activity);
    public abstract void injectTorveBexActivity(TorveBexActivity activity);
    public abstract void injectMoveModuleActivity(MoveModuleActivity activity);
    public abstract void injectRoomManagementActivity(RoomManagementActivity activity);
    public abstract void injectMessageDetailsActivity(MessageDetailsActivity activity);
    // These hand out the builders of the narrower view-model, view and fragment components. The
    // component itself holds no instance of them.
    public abstract ViewModelComponentBuilder viewModelComponentBuilder();
    public abstract ViewComponentBuilder viewComponentBuilder();
    // Its name and return type match the method of DefaultViewModelFactories.ActivityEntryPoint
    // from the implements list, so this one declaration serves that entry point.
    public abstract dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();
    public abstract void injectDefaultRoomManagementActivity(DefaultRoomManagementActivity activity);
    public abstract void injectConfigureWifiActivity(ConfigureWifiActivity activity);
    public abstract void injectAddProductInstallerActivity(AddProductInstallerActivity activity);
    public abstract void injectCyvilorModuleManagementActivity(CyvilorModuleManagementActivity activity);
    public abstract void injectDashboardActivity(DashboardActivity activity);
    public abstract void injectRenmerenModuleManagementActivity(RenmerenModuleManagementActivity activity);
    public abstract void injectIndoorModuleManagementActivity(IndoorModuleManagementActivity activity);
    public abstract void injectBelsaBexActivity(BelsaBexActivity activity);
    // This method and the three after it carry the names Hilt gives to the methods of the matching
    // *_GeneratedInjector interfaces in the implements list. They serve those interfaces directly,
    // with no bridge. A broadcast receiver is injected here too, although it is not an activity.
    public abstract void injectNotificationForegroundActionReceiver(NotificationForegroundActionReceiver receiver);
    public abstract void injectPaypalCheckoutActivity(PaypalCheckoutActivity activity);
    public abstract void injectStripeCheckoutActivity(StripeCheckoutActivity activity);
    public abstract void injectWidgetConfActivity(WidgetConfActivity activity);
    public abstract void injectGraphActivity(GraphActivity activity);
    public abstract void injectEditRoomActivity(EditRoomActivity activity);
    public abstract void injectSignActivity(SignActivity activity);
    // The set is Guava's ImmutableSet, so callers can read the strings but cannot add to or remove
    // from them.
    public abstract com.google.common.collect.ImmutableSet<String> createBatteryViewModels();
    public abstract void injectRenameHomeActivity(RenameHomeActivity activity);
    public abstract void injectWeathermapActivity(WeathermapActivity activity);
    public abstract void injectWeathermapTutorialActivity(WeathermapTutorialActivity activity);
    // The homemanagement EditRoomActivity reaches this method through the final
    // injectEditRoomActivity overload below. The imported base-kit EditRoomActivity goes to the
    // abstract injectEditRoomActivity directly.
    public abstract void injectHomeEditRoomActivity(com.dordatix.homemanagement.kit.ui.management.room.edit.EditRoomActivity activity);
    public abstract void injectRenameModuleActivity(RenameModuleActivity activity);
    public abstract void injectNothing();
    public abstract void injectWebviewActivity(WebviewActivity activity);
    // This is a different class from the imported AddProductActivity that injectInto forwards to
    // injectAddProductActivity. No bridge here leads to this method.
    public abstract void injectDordatixAddProductActivity(com.dordatix.dordatix.install.addproduct.AddProductActivity activity);
    public abstract void skipInjection();
    // Reached through the bridge
    // inject(com.dordatix.dordatix.management.room.RoomManagementActivity). The imported
    // homemanagement RoomManagementActivity and DefaultRoomManagementActivity each have their own
    // method.
    public abstract void injectDordatixRoomManagementActivity(com.dordatix.dordatix.management.room.RoomManagementActivity activity);
    public abstract void injectHardwareInstallActivity(HardwareInstallActivity activity);
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    // Bridges from the screens' injector interfaces to the inject methods above.
    @Override
    public final void injectInto(AddProductActivity activity) {
        // The parameter is the imported kit.weather.install.addproduct AddProductActivity. An
        // instance of the other AddProductActivity class cannot be passed here.
        injectAddProductActivity(activity);
    }

    // @Override makes the compiler reject any bridge whose name or parameter type no longer
    // matches an interface method, so the bridge names follow the interfaces rather than the
    // abstract methods. Because the bridges are final, a subclass cannot reroute them.
    @Override
    public final void inject(BelsaBexActivity activity) {
        injectBelsaBexActivity(activity);
    }

    // SendLogsActivity and StartRegisterLogsActivity, both from the feedbackemail support package,
    // each keep their own method, so injecting one never sets the other's members.
    @Override
    public final void inject(SendLogsActivity activity) {
        injectSendLogsActivity(activity);
    }

    @Override
    public final void inject(StartRegisterLogsActivity activity) {
        injectStartRegisterLogsActivity(activity);
    }

    // The injectActivity overloads differ only in the activity type they take, and the compiler
    // picks one by the argument's static type.
    @Override
    public final void injectActivity(GraphActivity activity) {
        injectGraphActivity(activity);
    }

    // The hardware, software and Wi-Fi install screens below are separate classes, and each
    // forwards to its own method.
    @Override
    public final void inject(HardwareInstallActivity activity) {
        injectHardwareInstallActivity(activity);
    }

    // The com.dordatix.dordatix.management.home class, which is the imported one. The next bridge
    // takes the homemanagement class of the same simple name and sends it to the Legacy method.
    @Override
    public final void inject(HomeManagementActivity activity) {
        injectHomeManagementActivity(activity);
    }

    @Override
    public final void inject(com.dordatix.homemanagement.home.HomeManagementActivity activity) {
        injectHomeManagementActivityLegacy(activity);
    }

    @Override
    public final void inject(SoftwareInstallActivity activity) {
        injectSoftwareInstallActivity(activity);
    }

    @Override
    public final void inject(ConfigureWifiActivity activity) {
        injectConfigureWifiActivity(activity);
    }

    @Override
    public final void inject(RequestInvitationActivity activity) {
        injectRequestInvitationActivity(activity);
    }

    // Key-sharing configuration forwards through injectActivity, not inject, so the name of the
    // interface method decides which bridge it is.
    @Override
    public final void injectActivity(KeySharingConfigurationActivity activity) {
        injectKeySharingConfigurationActivity(activity);
    }

    @Override
    public final void inject(RenameModuleActivity activity) {
        injectRenameModuleActivity(activity);
    }

    // One of the five module-management screens (renmeren, outdoor, indoor, weather station,
    // cyvilor). Each type has its own bridge and its own abstract method.
    @Override
    public final void injectActivity(RenmerenModuleManagementActivity activity) {
        injectRenmerenModuleManagementActivity(activity);
    }

    // DefaultRoomManagementActivity is a distinct type with its own method, apart from both
    // RoomManagementActivity classes.
    @Override
    public final void inject(DefaultRoomManagementActivity activity) {
        injectDefaultRoomManagementActivity(activity);
    }

    @Override
    public final void inject(com.dordatix.dordatix.management.room.RoomManagementActivity activity) {
        injectDordatixRoomManagementActivity(activity);
    }

    // This overload of inject takes no parameter and forwards to injectEmptyActivity, which
    // receives no instance, so the calling screen's members stay as they were.
    @Override
    public final void inject() {
        injectEmptyActivity();
    }

    // An overload of the abstract injectEditRoomActivity: an argument whose static type is the
    // homemanagement EditRoomActivity picks this one and goes on to injectHomeEditRoomActivity.
    @Override
    public final void injectEditRoomActivity(com.dordatix.homemanagement.kit.ui.management.room.edit.EditRoomActivity activity) {
        injectHomeEditRoomActivity(activity);
    }

    // Takes the imported homemanagement.home.room RoomManagementActivity, which goes on to
    // injectRoomManagementActivity.
    @Override
    public final void inject(RoomManagementActivity activity) {
        injectRoomManagementActivity(activity);
    }

    // Like inject(), this takes no activity and forwards to a method with no parameter,
    // injectPlainActivity.
    @Override
    public final void injectConfigActivity() {
        injectPlainActivity();
    }

    // App management forwards through injectActivity, like the key-sharing, webview and
    // unplaced-modules screens.
    @Override
    public final void injectActivity(AppManagementActivity activity) {
        injectAppManagementActivity(activity);
    }

    // An overload of the abstract injectTutorialActivity(TutorialActivity). An argument whose
    // static type is WeathermapTutorialActivity comes here and goes on to
    // injectWeathermapTutorialActivity, while a TutorialActivity argument goes to the abstract
    // method directly.
    @Override
    public final void injectTutorialActivity(WeathermapTutorialActivity activity) {
        injectWeathermapTutorialActivity(activity);
    }

    // The outdoor and indoor module screens forward through separate inject overloads, chosen by
    // the argument's static type.
    @Override
    public final void inject(OutdoorModuleManagementActivity activity) {
        injectOutdoorModuleManagementActivity(activity);
    }

    @Override
    public final void inject(IndoorModuleManagementActivity activity) {
        injectIndoorModuleManagementActivity(activity);
    }

    @Override
    public final void inject(WeatherStationManagementActivity activity) {
        injectWeatherStationManagementActivity(activity);
    }

    // The webview activity is the one from the base kit, not LegalsWebViewActivity, which has its
    // own inject bridge further down.
    @Override
    public final void injectActivity(WebviewActivity activity) {
        injectWebviewActivity(activity);
    }

    @Override
    public final void inject(WelcomeActivity activity) {
        injectWelcomeActivity(activity);
    }

    // SignActivity is injected through SignActivityInjector's bridge.
    @Override
    public final void inject(SignActivity activity) {
        injectSignActivity(activity);
    }

    // The move-module screen comes from the base kit's module management. It forwards to its own
    // method, apart from the rename-module screen.
    @Override
    public final void inject(MoveModuleActivity activity) {
        injectMoveModuleActivity(activity);
    }

    @Override
    public final void inject(CyvilorModuleManagementActivity activity) {
        injectCyvilorModuleManagementActivity(activity);
    }

    // The unplaced-modules management activity from homemanagement is passed on as it is.
    @Override
    public final void injectActivity(UnplacedModulesManagementActivity activity) {
        injectUnplacedModulesManagementActivity(activity);
    }

    @Override
    public final void inject(LegalsWebViewActivity activity) {
        injectLegalsWebViewActivity(activity);
    }

    // Takes no activity and forwards to injectWithoutMembers, so no member of the calling screen
    // is set through this call.
    @Override
    public final void injectDiscoverActivity() {
        injectWithoutMembers();
    }

    // The only bridge named bindActivity. Its name has to stay in step with the interface method
    // it overrides, or @Override stops the build.
    @Override
    public final void bindActivity(MessageDetailsActivity activity) {
        injectMessageDetailsActivity(activity);
    }
}
