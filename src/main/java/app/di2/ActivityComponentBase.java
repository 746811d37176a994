/*
 * Gathers many injector interfaces into one abstract type with an empty body, so one component
 * object can answer every activity-level injection and entry-point request. Each listed interface
 * adds methods, as RoomManagementActivityInjector adds its single inject(RoomManagementActivity),
 * and a concrete subclass must implement all of them. Besides the injectors, the type also joins
 * ViewModelFactoryEntryPoints.ActivityEntryPoint, ActivityLifecycleEntryPoint, the builder entry
 * points of FragmentComponentManager and ViewComponentManager, and InjectionComponent, so it must
 * expose whatever methods those declare.
 */
package app.di2;

import com.dordatix.android.marketingmessaging.message.details.MessageDetailsActivityInjector;
import com.dordatix.android.marketingpayment.paypal.PaypalCheckoutActivity_GeneratedInjector;
import com.dordatix.android.marketingpayment.stripe.StripeCheckoutActivity_GeneratedInjector;
import com.dordatix.android.notification.NotificationForegroundActionReceiver_GeneratedInjector;
import com.dordatix.base.kit.intent.sign.SignIntentActivityInjector;
import com.dordatix.base.kit.ui.management.module.move.MoveModuleActivityInjector;
import com.dordatix.base.kit.ui.management.room.edit.EditRoomActivityInjector;
import com.dordatix.base.kit.ui.resume.ResumeActivityInjector;
import com.dordatix.dordatix.widget.WidgetConfActivity_GeneratedInjector;

import app.account.AccountActivityInjector;
import app.component.FragmentComponentManager;
import app.component.ViewComponentManager;
import app.feedback.FeedbackActivityInjector;
import app.feedback.FeedbackSummaryActivityInjector;
import app.homemanagement.HomeManagementActivityInjector;
import app.homemanagement.access.AccessActivityInjector;
import app.homemanagement.details.HomeDetailsActivityInjector;
import app.homemanagement.guest.GuestActivityInjector;
import app.homemanagement.invite.InviteActivityInjector;
import app.homemanagement.module.ModuleManagementActivityInjector;
import app.injection.InjectionComponent;
import app.installer.InstallerActivityInjector;
import app.kit.addmodule.AddModuleActivityInjector;
import app.home.settings.HomeActivityInjector;
import app.kit.homes.HomeListActivityInjector;
import app.kit.members.MembersActivityInjector;
import app.kit.modules.ModuleListActivityInjector;
import app.kit.rooms.RoomListActivityInjector;
import app.kit.schedule.ScheduleActivityInjector;
import app.kit.settings.SettingsActivityInjector;
import app.legal.LegalNoticeActivityInjector;
import app.lifecycle.ActivityLifecycleEntryPoint;
import app.lifecycle.ViewModelFactoryEntryPoints;
import app.marketing.MarketingActivityInjector;
import app.marketingpayment.PaymentActivityInjector;
import app.marketingpayment.cart.CartActivityInjector;
import app.marketingpayment.confirmation.ConfirmationActivityInjector;
import app.marketingpayment.offer.OfferActivityInjector;
import app.marketingpayment.plan.PlanActivityInjector;
import app.marketingpayment.receipt.ReceiptActivityInjector;
import app.messaging.MessageListActivityInjector;
import app.notification.NotificationSettingsActivityInjector;
import app.rooms2.RoomManagementActivityInjector;
import app.weather.about.AboutActivityInjector;
import app.weather.alarms.AlarmsActivityInjector;
import app.weather.calibration.CalibrationActivityInjector;
import app.weather.dashboard.DashboardActivityInjector;
import app.weather.forecast.ForecastActivityInjector;
import app.weather.graph.GraphActivityInjector;
import app.weather.map.MapActivityInjector;
import app.weather.map.MapSearchActivityInjector;
import app.weather.modules.ModuleSettingsActivityInjector;
import app.weather.onboarding.OnboardingActivityInjector;
import app.weather.settings.WeatherSettingsActivityInjector;
import app.weather.sharing.SharingActivityInjector;
import app.weather.station.StationActivityInjector;
import app.webview.WebViewActivityInjector;

/**
 * A new activity's injector interface has to be added to this list as well as to the concrete
 * subclass. Callers reach an injector by casting the component object, as
 * RoomManagementContextListener casts generatedComponent() to RoomManagementActivityInjector. For
 * an object of this type, a cast to an interface not listed here throws ClassCastException at
 * runtime, not at compile time. Removing an interface therefore compiles cleanly here but breaks
 * the screen that casts to it. The order of the implements list has no effect.
 */
public abstract class ActivityComponentBase implements FeedbackActivityInjector, FeedbackSummaryActivityInjector,
        AccountActivityInjector, LegalNoticeActivityInjector, WebViewActivityInjector, MarketingActivityInjector,
        PaymentActivityInjector, OfferActivityInjector, PlanActivityInjector, CartActivityInjector,
        ConfirmationActivityInjector, ReceiptActivityInjector, MessageDetailsActivityInjector,
        MessageListActivityInjector, PaypalCheckoutActivity_GeneratedInjector,
        StripeCheckoutActivity_GeneratedInjector, NotificationForegroundActionReceiver_GeneratedInjector,
        NotificationSettingsActivityInjector, SignIntentActivityInjector, AddModuleActivityInjector,
        HomeActivityInjector, HomeListActivityInjector, SettingsActivityInjector, MembersActivityInjector,
        ModuleListActivityInjector, MoveModuleActivityInjector, RoomListActivityInjector, EditRoomActivityInjector,
        ResumeActivityInjector, ScheduleActivityInjector, HomeManagementActivityInjector,
        HomeDetailsActivityInjector, RoomManagementActivityInjector, ModuleManagementActivityInjector,
        AccessActivityInjector, GuestActivityInjector, InviteActivityInjector, InstallerActivityInjector,
        OnboardingActivityInjector, DashboardActivityInjector, GraphActivityInjector, StationActivityInjector,
        ForecastActivityInjector, MapActivityInjector, MapSearchActivityInjector, WeatherSettingsActivityInjector,
        AlarmsActivityInjector, SharingActivityInjector, ModuleSettingsActivityInjector, CalibrationActivityInjector,
        WidgetConfActivity_GeneratedInjector, AboutActivityInjector, ViewModelFactoryEntryPoints.ActivityEntryPoint,
        ActivityLifecycleEntryPoint, FragmentComponentManager.BuilderEntryPoint,
        ViewComponentManager.BuilderEntryPoint, InjectionComponent {}
