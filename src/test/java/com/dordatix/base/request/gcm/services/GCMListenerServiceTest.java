package com.dordatix.base.request.gcm.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.dordatix.dordatix.WSDashboardActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowNotificationManager;

import app.start.DeviceHost;
import app.start.SignedIn;
import cloud.CloudState;
import com.dordatix.base.tools.storage.impl.StorageManagerImpl;

import java.util.Set;

/**
 * Legacy GCM push: a message delivered to the manifest's GCMListenerService (on WeatherApplication) goes
 * through the base graph's one dispatcher to the app's push handler, which posts its notification; a token refresh
 * reaches the manifest's instance-id service, which registers the new token at the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = {"com.dordatix.obveza", "cloud"}) // the JVM's own TLS in a sandbox of its own (as AppStartTest)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GCMListenerServiceTest {

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        SignedIn.trust();
    }

    @After
    public void stopTheCloud() {
        SignedIn.CLOUD.stop();
    }

    /** Delivers the push as GCM does (the RECEIVE intent to the manifest's service); waits for the dispatcher's queue. */
    private ShadowNotificationManager deliver(Intent push, int expected) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent receive = push.setAction("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName());
        assertEquals(GCMListenerService.class.getName(), app.getPackageManager().resolveService(receive, 0).serviceInfo.name);
        Robolectric.buildService(GCMListenerService.class).create().get().onStartCommand(receive, 0, 1);
        ShadowNotificationManager platform = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE));
        for (int i = 0; i < 100 && platform.size() < expected; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
        return platform;
    }

    @Test
    public void alertPushPostsNotificationThatOpensDashboard() throws Exception {
        ShadowNotificationManager platform = deliver(new Intent().putExtra("push_type", "wifi_change").putExtra("alert", "Wi-Fi"), 0);
        assertEquals(0, platform.size());

        deliver(new Intent().putExtra("from", "sender").putExtra("push_type", "alert").putExtra("alert", "Rain")
                .putExtra("badge", "3").putExtra("extra_params", "{\"id\":7}"), 1);
        assertEquals(1, platform.size());
        Notification shown = platform.getAllNotifications().get(0);
        assertEquals("App name", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Rain", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(3, shown.number);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(WSDashboardActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("{\"id\":7}", tap.getStringExtra("notificationData"));
    }

    @Test
    public void pushWithUrlOpensTheUrlFromNotificationAndButton() throws Exception {
        ShadowNotificationManager platform = deliver(new Intent().putExtra("push_type", "news").putExtra("alert", "Read")
                .putExtra("extra_params", "{\"url\":\"https://example.org/n\"}"), 1);
        assertEquals(1, platform.size());
        Notification shown = platform.getAllNotifications().get(0);
        assertEquals("https://example.org/n", shadowOf(shown.contentIntent).getSavedIntent().getDataString());
        assertEquals(1, shown.actions.length);
        assertEquals("More information", shown.actions[0].title.toString()); // its label, 0x7f08027a
        assertTrue(shadowOf(shown.actions[0].actionIntent).isActivityIntent());
    }

    /**
     * Play services' token refresh (its instance-id intent to the app) reaches the manifest's instance-id service, which
     * stores the new GCM token and registers it with the signed-in account at the cloud.
     */
    @Test
    public void aTokenRefreshRegistersTheNewTokenAtTheCloud() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceHost.newProcess(app); // the legacy graph of this test's Application
        SignedIn.signIn();
        Intent refresh = new Intent("com.google.android.gms.iid.InstanceID").setPackage(app.getPackageName());
        assertEquals(GcmInstanceIdListenerService.class.getName(), app.getPackageManager().resolveService(refresh, 0).serviceInfo.name);
        GcmInstanceIdListenerService service = Robolectric.buildService(GcmInstanceIdListenerService.class, refresh).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());

        CloudState.Account account = SignedIn.CLOUD.state().findAccountByEmail(SignedIn.EMAIL);
        for (int i = 0; i < 200 && account.pushContexts.isEmpty(); i++) {
            SignedIn.idle(1);
        }
        String token = new StorageManagerImpl(app).getSharedStorage().getString2("gcm_key");
        assertEquals(Set.of(token), account.pushContexts.keySet());
        assertEquals("app_station", account.pushContexts.get(token).get("app_type").getAsString());
    }
}
