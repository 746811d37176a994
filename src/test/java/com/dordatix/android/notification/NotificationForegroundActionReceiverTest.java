/*
 * Exercises notification actions on the real WeatherApplication. setUp takes the app's
 * NotificationManager from its generated AppComponent and a Robolectric shadow of the platform
 * manager, which counts what is actually posted. postAlert posts one alert and returns the
 * platform notification, whose content intent holds the tap intent. The tap tests start
 * NotificationForegroundActionReceiver with either that intent or a hand-built one, then check
 * what it launched, whether it finishes and whether the notification is gone. The dismiss test
 * builds an intent for NotificationBackgroundActionReceiver and waits for its worker to clear the
 * notification.
 */
package com.dordatix.android.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.dordatix.dordatix.notification.SimpleAlertNotificationHandler;

import app.notification.AppNotificationHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import app.di2.AppComponent;
import app.start.DeviceHost;
import com.dordatix.dordatix.WeatherApplication;

/**
 * Notification actions: on WeatherApplication (its notification manager, with the alert handler that it
 * adds), a tap reaches the owning handler through the trampoline activity, a swipe through the background service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
public class NotificationForegroundActionReceiverTest {

    private Application app;
    private NotificationManager notificationManager;
    private ShadowNotificationManager platform;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The manager the app itself uses, taken from its component, so the handlers the app
        // registers apply here too.
        notificationManager = ((AppComponent) ((WeatherApplication) app).generatedComponent()).notificationManagerProvider.get();
        // Shadow of the system notification service; its size() is the number of notifications
        // currently posted.
        platform = shadowOf((android.app.NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE));
    }

    private Notification postAlert(String url) {
        notificationManager.notify(SimpleAlertNotificationHandler.createAlertData("Rain gauge battery low", "70:ee:50:00:00:01", 1, url),
                AppNotificationHandler.class);
        // Exactly one posted notification makes get(0) the alert just sent.
        assertEquals(1, platform.size());
        return platform.getAllNotifications().get(0);
    }

    @Test
    public void tapOpensTheAlertLinkAndClearsTheNotification() {
        Notification shown = postAlert("https://example.org/alert/1");
        // The intent wrapped inside the PendingIntent, i.e. what a tap would deliver to the
        // trampoline.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();

        NotificationForegroundActionReceiver trampoline =
                Robolectric.buildActivity(NotificationForegroundActionReceiver.class, tap).create().get();

        // The link is opened as an ACTION_VIEW intent carrying the URL that was passed to
        // postAlert.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/alert/1", opened.getDataString());
        assertTrue(trampoline.isFinishing());
        assertEquals(0, platform.size());
    }

    @Test
    public void intentNotBuiltByCreateIntentIsDropped() {
        postAlert(null);
        // A hand-built intent with an action other than the one createIntent sets; the test
        // expects it to launch nothing and leave the alert posted.
        Intent forged = new Intent(app, NotificationForegroundActionReceiver.class).setAction("other");

        Robolectric.buildActivity(NotificationForegroundActionReceiver.class, forged).create();

        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, platform.size());
    }

    @Test
    public void aDroppedIntentStillClosesTheTrampoline() {
        // No alert is posted here; only the trampoline's own lifecycle is checked.
        Intent forged = new Intent(app, NotificationForegroundActionReceiver.class).setAction("other");

        NotificationForegroundActionReceiver trampoline =
                Robolectric.buildActivity(NotificationForegroundActionReceiver.class, forged).create().get();

        assertTrue(trampoline.isFinishing());
    }

    @Test
    public void dismissGoesThroughTheBackgroundServiceAndClears() throws Exception {
        Notification shown = postAlert(null);
        // Reads the NotificationData back out of the tap intent's event extra, so the dismiss
        // event targets the same notification.
        NotificationData data = shadowOf(shown.contentIntent).getSavedIntent()
                .<NotificationEvent>getParcelableExtra("com.dordatix.notification.EVENT_DATA").getNotificationData();
        // createIntent returns a PendingIntent; the shadow yields the intent the service will
        // receive.
        Intent swipe = shadowOf(NotificationBackgroundActionReceiver.createIntent(app,
                NotificationEvent.createDismissEvent(data, "dismiss"))).getSavedIntent();

        ServiceController<NotificationBackgroundActionReceiver> service =
                Robolectric.buildService(NotificationBackgroundActionReceiver.class, swipe).create().startCommand(0, 1);
        // the service handles its intents on its own thread
        for (int i = 0; i < 100 && platform.size() > 0; i++) {
            // Polls up to 100 times at 20 ms, about 2 seconds, and stops as soon as nothing is
            // posted.
            Thread.sleep(20);
        }

        assertEquals(0, platform.size());
        service.destroy();
    }
}
