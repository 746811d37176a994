package com.dordatix.android.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.dordatix.android.notification.NotificationHelper;
import com.dordatix.android.notification.NotificationManager;
import com.dordatix.android.push.services.FCMListenerService;
import com.dordatix.android.push.services.FCMListenerService_MembersInjector;
import com.dordatix.dordatix.notification.WeatherStationNotificationViewConfig;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;

import app.notification.marketing.MarketingNotificationHandler;
import app.notification.marketing.MarketingPushReceiver;
import app.push.injection.FcmInjector;
import app.testing.TestHiltApplication;

/** P8.5: Push receipt: the FCM service hands each message to the app's dispatcher (app.provider2), which picks the handler registered for its push_type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class) // WeatherApplication is not in the build yet
public class PushDispatcherImplTest {

    private Application app;
    private PushDispatcher dispatcher;
    private app.provider2.PushDispatcherImpl appDispatcher;
    private final List<String> tokens = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        dispatcher = PushModule.createDispatcher();
        appDispatcher = new app.provider2.PushDispatcherImpl();
        app.provider2.PushClient registration = new app.provider2.PushClient() {
            @Override public void checkAvailability(app.provider2.PlayServicesCheck check) { }
            @Override public void requestToken(app.provider2.RegistrationCallback callback) { }
            @Override public void sendRegistration(String token) { tokens.add(token); }
        };
        TestHiltApplication.injectWith(FcmInjector.class, target -> {
            FCMListenerService_MembersInjector.injectPushDispatcher((FCMListenerService) target, appDispatcher);
            FCMListenerService_MembersInjector.injectPushTokenManager((FCMListenerService) target, registration);
        });
    }

    @Test
    public void campaignMessageFromFirebaseShowsTheCampaignNotification() {
        NotificationManager notificationManager = new NotificationManager(app, new NotificationHelper(app, new WeatherStationNotificationViewConfig()));
        notificationManager.addHandler(new MarketingNotificationHandler(app));
        appDispatcher.registerHandler("marketing_campaign", new MarketingPushReceiver(notificationManager)); // as MarketingModule's entry

        FCMListenerService service = Robolectric.buildService(FCMListenerService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm")
                .addData("push_type", "marketing_campaign")
                .addData("alert", "New station accessories")
                .addData("extra_params", "{\"title\":\"Shop\",\"campaign_id\":5}")
                .build());
        service.onNewToken("token-2");
        appDispatcher.executor.runSync(() -> { }); // the app dispatcher's serial queue has handled the message

        ShadowNotificationManager platform = shadowOf((android.app.NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE));
        assertEquals(1, platform.size());
        Notification shown = platform.getAllNotifications().get(0);
        assertEquals("Shop", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(List.of("token-2"), tokens);
    }

    @Test
    public void typedHandlerWinsAndUntypedGoesToDefault() {
        List<String> seen = new ArrayList<>();
        dispatcher.setDefaultHandler((type, data) -> seen.add("default:" + type));
        dispatcher.registerHandler("alert", (type, data) -> seen.add("alert:" + data.getString("alert")));

        Bundle alert = new Bundle();
        alert.putString("push_type", "alert");
        alert.putString("alert", "CO2 high");
        dispatcher.dispatch(alert);
        Bundle other = new Bundle();
        other.putString("push_type", "snapshot");
        dispatcher.dispatch(other);
        dispatcher.dispatch(new Bundle());

        assertEquals(List.of("alert:CO2 high", "default:snapshot", "default:null"), seen);
    }
}
