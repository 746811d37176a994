package app.notification.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;

import com.dordatix.android.notification.NotificationForegroundActionReceiver;
import com.dordatix.android.push.services.FCMListenerService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import app.start.DeviceHost;
import raldalia.marketing.MarketingRoute;

/**
 * A marketing-campaign push that Firebase delivers to the app's FCMListenerService
 * (from WeatherApplication's graph) reaches the marketing push handler that the app registers for its
 * push type, which posts a notification; its tap goes through the notification trampoline activity,
 * which hands it to the marketing handler, which opens the campaign in the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
public class MarketingPushReceiverTest {

    private Application app;
    private ShadowNotificationManager platform;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        platform = shadowOf((android.app.NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE));
    }

    /** The push dispatcher hands pushes on from a queue of its own: waits up to a second for a notification. */
    private void deliver(String pushType, String extraParams) throws InterruptedException {
        Bundle push = new Bundle();
        push.putString("push_type", pushType);
        push.putString("alert", "Winter sale on rain gauges");
        push.putString("extra_params", extraParams);
        Robolectric.buildService(FCMListenerService.class).create().get().onMessageReceived(new RemoteMessage(push));
        for (int i = 0; i < 50 && platform.size() == 0; i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void campaignPushShowsNotificationAndTapOpensCampaign() throws Exception {
        deliver("marketing_campaign", "{\"title\":\"News\",\"campaign_id\":42}");

        assertEquals(1, platform.size());
        Notification shown = platform.getAllNotifications().get(0);
        assertEquals("News", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Winter sale on rain gauges", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationForegroundActionReceiver.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(NotificationForegroundActionReceiver.class, tap).create();
        MarketingRoute route = shadowOf(app).getNextStartedActivity().getParcelableExtra("EXTRA_ROUTE_CONTENT");
        assertEquals(42, route.code);
    }

    @Test
    public void payloadWithoutCampaignIdShowsNothing() throws Exception {
        deliver("marketing_campaign", "{\"title\":\"News\"}");

        assertTrue(platform.getAllNotifications().isEmpty());
    }
}
