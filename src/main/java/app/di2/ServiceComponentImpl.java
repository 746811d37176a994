/*
 * Injects service-level objects by reading each dependency from the shared AppComponent's
 * providers at the moment of the call. Each method fills one target, setting fields directly where
 * it can reach them and otherwise going through the target's MembersInjector helpers. The
 * component keeps no state beyond the app component, so whether two services receive the same
 * object depends on each provider.
 */
package app.di2;

import com.dordatix.android.feedbackemail.support.SupportLoggerService;
import com.dordatix.android.notification.NotificationBackgroundActionReceiver;
import com.dordatix.android.notification.NotificationBackgroundActionReceiver_MembersInjector;
import app.provider2.PushClient;
import app.provider2.PushDispatcher;
import com.dordatix.android.push.services.FCMListenerService;
import com.dordatix.android.push.services.FCMListenerService_MembersInjector;
import com.dordatix.base.kit.devicecontrols.DeviceControlService;
import com.dordatix.dordatix.widget.WidgetUpdateService;
import com.dordatix.dordatix.widget.WidgetUpdateService_MembersInjector;

public final class ServiceComponentImpl extends ServiceComponentBase {
    public final AppComponent appComponent;

    public ServiceComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(SupportLoggerService service) {
        AppComponent component = this.appComponent;
        // Fields are set in order from providers read when inject runs; if the first provider
        // throws, the second field stays unset.
        service.supportFeedbackConfiguration = component.supportFeedbackConfigurationProvider.get();
        service.storageManager = component.storageManagerProvider.get();
    }

    @Override
    public final void injectFCMListenerService(FCMListenerService service) {
        AppComponent component = this.appComponent;
        // The provider values are cast to PushDispatcher and PushClient; a provider that returns
        // another type fails here with ClassCastException.
        FCMListenerService_MembersInjector.injectPushDispatcher(service, (PushDispatcher) component.pushHandlerProvider.get());
        FCMListenerService_MembersInjector.injectPushTokenManager(service, (PushClient) component.pushTokenManagerProvider.get());
    }

    @Override
    public final void bindDeviceService(DeviceControlService service) {
        AppComponent component = this.appComponent;
        // Five fields are filled in sequence with no dependency between them, so their order does
        // not matter.
        service.controlFactory = component.controlFactoryProvider.get();
        service.dispatcher = component.globalDispatcherProvider.get();
        service.routingManager = component.routingControllerProvider.get();
        service.globalDeviceControlManager = component.globalDeviceControlManagerProvider.get();
        service.selectedHomeNotifier = component.selectedHomeNotifierProvider.get();
    }

    @Override
    public final void injectNotificationBackgroundActionReceiver(NotificationBackgroundActionReceiver receiver) {
        NotificationBackgroundActionReceiver_MembersInjector.injectNotificationManager(receiver,
                appComponent.notificationManagerProvider.get());
    }

    @Override
    public final void injectWidgetUpdateService(WidgetUpdateService service) {
        // Uses the app component's widgetInteractor() method rather than a provider field.
        WidgetUpdateService_MembersInjector.injectWidgetInteractor(service, appComponent.widgetInteractor());
    }
}
