package app.notification.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.dordatix.android.notification.NotificationData;
import com.dordatix.android.notification.NotificationEvent;
import com.dordatix.android.notification.NotificationForegroundActionReceiver;
import com.dordatix.android.notification.NotificationHelper;
import com.dordatix.android.notification.NotificationManager;
import com.dordatix.dordatix.notification.WeatherStationNotificationViewConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import raldalia.marketing.MarketingRoute;

/** P8.8: A marketing-campaign push becomes a notification whose tap opens the campaign in the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class MarketingPushReceiverTest {

    private Application app;
    private NotificationManager notificationManager;
    private ShadowNotificationManager platform;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // as the app joins them: one NotificationManager, the marketing handler added to it
        notificationManager = new NotificationManager(app, new NotificationHelper(app, new WeatherStationNotificationViewConfig()));
        notificationManager.addHandler(new MarketingNotificationHandler(app));
        platform = shadowOf((android.app.NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE));
    }

    private static Bundle push(String extraParams) {
        Bundle push = new Bundle();
        push.putString("push_type", "marketing_campaign");
        push.putString("alert", "Winter sale on rain gauges");
        push.putString("extra_params", extraParams);
        return push;
    }

    @Test
    public void campaignPushShowsNotificationAndTapOpensCampaign() {
        new MarketingPushReceiver(notificationManager)
                .handle(push("{\"title\":\"News\",\"campaign_id\":42}"), "marketing_campaign");

        assertEquals(1, platform.size());
        Notification shown = platform.getAllNotifications().get(0);
        assertEquals("News", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Winter sale on rain gauges", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("raldalia.marketing", shown.getChannelId());

        // the tap goes to the foreground trampoline, carrying the content event
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationForegroundActionReceiver.class.getName(), tap.getComponent().getClassName());
        NotificationEvent event = tap.getParcelableExtra("com.dordatix.notification.EVENT_DATA");
        assertEquals(3, event.getEventType()); // content click

        // what the trampoline hands on: the handler launches the app with the campaign route
        NotificationData data = event.getNotificationData();
        notificationManager.handleNotificationEvent(data, event);
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertNotNull(launched);
        MarketingRoute route = launched.getParcelableExtra("EXTRA_ROUTE_CONTENT");
        assertEquals(42, route.code);
    }

    @Test
    public void payloadWithoutCampaignIdShowsNothing() {
        new MarketingPushReceiver(notificationManager)
                .handle(push("{\"title\":\"News\"}"), "marketing_campaign");
        new MarketingPushReceiver(notificationManager)
                .handle(push("{\"title\":\"News\",\"campaign_id\":7}"), "alert");

        assertTrue(platform.getAllNotifications().isEmpty());
    }
}
