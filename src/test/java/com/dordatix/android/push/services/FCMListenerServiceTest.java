package com.dordatix.android.push.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.net.URI;

import app.di2.AppComponent;
import app.start.AppStartTest;
import app.start.DeviceHost;
import cloud.CloudServer;
import cloud.CloudState;
import cloud.TestCloud;
import com.dordatix.dordatix.R;
import com.dordatix.dordatix.WeatherApplication;
import com.dordatix.dordatix.dashboard.DashboardActivity;

/**
 * Register for push: at the first start of a signed-in user, the launcher's routing registers the
 * device's Firebase token (the push registry's listener, PushRegistration over the FCM registrar) as a
 * push context of the account at the cloud. A token that Firebase refreshes before any registration
 * (FCMListenerService, from the app's graph) is not sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = {"com.dordatix.obveza", "cloud"})
// The JVM's own TLS, in a sandbox of its own ("cloud"): OkHttp picks its TLS platform once a sandbox, and the tests
// with Conscrypt share the default one.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FCMListenerServiceTest {

    /** Trusted before the app's HTTP clients are built, started where the app's setting points (AppStartTest). */
    private static final CloudServer CLOUD = new CloudServer();

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        TestCloud.trustNewCertificate(CLOUD);
    }

    @AfterClass
    public static void forgetTheCloud() {
        TestCloud.forgetTrust();
    }

    @After
    public void stopTheCloud() {
        CLOUD.stop();
    }

    private CloudState.Account signedIn(WeatherApplication app, String email) throws Exception {
        CLOUD.startHttps(URI.create(app.getString(R.string.ws_api_base)).getPort());
        CloudState.Account account = CLOUD.state().createAccount(email, TestCloud.PASSWORD);
        AppStartTest.signIn((AppComponent) app.generatedComponent(), email, TestCloud.PASSWORD);
        return account;
    }

    @Test
    public void theFirstStartRegistersTheDevicesPushToken() throws Exception {
        CloudState.Account account = signedIn((WeatherApplication) RuntimeEnvironment.getApplication(), "ana@example.com");

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(DashboardActivity.class, launcher).setup();
        for (int i = 0; i < 200 && account.pushContexts.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        assertEquals("Android", account.pushContexts.get(DeviceHost.PushToken.TOKEN).get("type").getAsString());
    }

    @Test
    public void aTokenBeforeAnyRegistrationIsNotSent() throws Exception {
        CloudState.Account account = signedIn((WeatherApplication) RuntimeEnvironment.getApplication(), "bo@example.com");
        FCMListenerService service = Robolectric.buildService(FCMListenerService.class).create().get();

        service.onNewToken("fcm-token-2");
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(account.pushContexts.isEmpty());
    }
}
