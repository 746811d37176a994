/*
 * Exercises LogOutManager end to end against a signed-in TestCloud. setUp registers the device for
 * push through the FCM module, so the cloud account holds a push context, and each test then logs
 * out and checks what followed. manager() assembles a LogOutManager from fresh notifiers and
 * dispatchers each time, sharing only the storage, auth manager, push registration and app object,
 * so a second manager sees only what the first one persisted. Push unregistration answers on a
 * network thread, so awaitLogout polls the account's push contexts and then drains the main looper
 * before the tests check sign-out, cleared data, the restart intent and the stored reason.
 */
package com.dordatix.base.kit.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import cloud.TestCloud;
import cloud.CloudState;

import com.dordatix.android.push.PushModule;
import com.dordatix.android.push.PushRegistration;
import com.dordatix.android.push.api.FCMPushClient;
import com.dordatix.android.push.FCMModule;
import com.dordatix.android.push.FCMRegistration;
import com.dordatix.android.push.FCMTokenProvider;
import com.dordatix.android.push.impl.FCMUrlBuilderImpl;
import com.dordatix.api.AppType;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.auth.Listener;
import com.dordatix.auth.oauth.AuthManagerImpl;
import com.dordatix.auth.token.impl.PreferencesRefreshTokenImpl;
import com.dordatix.base.kit.App;
import com.dordatix.base.model.AppData;
import com.dordatix.base.netflux.dispatchers.BaseDataDispatcher;
import com.dordatix.base.netflux.dispatchers.GlobalDispatcher;
import com.dordatix.base.netflux.notifier.BaseDataNotifier;
import com.dordatix.base.netflux.notifier.CurrentHomeNotifier;
import com.dordatix.base.netflux.notifier.GlobalNotifier;
import com.dordatix.base.netflux.notifier.HomeNotifier;
import com.dordatix.base.netflux.notifier.SelectedHomeNotifier;
import com.dordatix.base.netflux.notifier.UserNotifier;
import com.dordatix.base.request.cache.ApiCache;
import com.dordatix.http.HttpClient;
import com.dordatix.netflux.notifiers.ErrorsNotifierImpl;
import com.dordatix.storage.StorageManager;
import com.dordatix.storage.impl.StorageManagerImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Log out: the signed-in account is logged out, the push context dropped, the data cleared and the app restarted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class LogOutManagerTest {

    private TestCloud cloud;
    /**
     * Robolectric's application; storage, the API cache and the started-activity check below all
     * work on it.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    private StorageManager storage;
    private AuthManagerImpl auth;
    private PushRegistration push;
    /**
     * Counted by CountingApp.clearData, so a test can assert the app's data was cleared exactly
     * once.
     */
    private int appCleared;

    /**
     * Fixed values read by the push client and registration; the version code also feeds the API
     * cache and CountingApp.
     */
    private final ApplicationParameters params = new ApplicationParameters() {
        @Override public String appVersionName() { return "2.7.5.5"; }
        @Override public int appVersionCode() { return 3207505; }
        @Override public AppType appType() { return AppType.WeatherStation; }
        @Override public String gcmSenderId() { return "1234567890"; }
    };

    @Before
    public void setUp() throws Exception {
        storage = new StorageManagerImpl(context);
        // The refresh-token store sits on the same storage the manager gets, so logout acts on the
        // session TestCloud signed in with.
        cloud = new TestCloud(new PreferencesRefreshTokenImpl(storage)).signIn();
        auth = cloud.auth;
        HttpClient http = cloud.httpClient;
        String base = cloud.baseUrl();

        // Firebase's token service can't be reached here: the device token is given directly.
        FCMTokenProvider tokens = new FCMTokenProvider() {
            @Override public void requestToken() { }
            // Answers the callback at once, on the calling thread, with a fixed device token.
            @Override public void requestTokenWithCallback(FCMTokenProvider.Listener listener) { listener.onTokenReceived("fcm-device-1"); }
        };
        // The push client uses the signed-in auth manager and HTTP client, so registration reaches
        // TestCloud at base + /api.
        FCMPushClient client = FCMModule.createPushClient(auth, http, params, new FCMUrlBuilderImpl(base + "/api"));
        FCMRegistration registration = FCMModule.createRegistration(client, storage, params, tokens);
        // PushModule.createRegistration is package-private: called as the app's push module calls it.
        java.lang.reflect.Method create = PushModule.class.getDeclaredMethod("createRegistration", List.class);
        create.setAccessible(true);
        // A static method, hence the null receiver; it takes the list of providers, here only the
        // FCM one.
        push = (PushRegistration) create.invoke(null, Collections.singletonList(FCMModule.createProvider(registration)));
        CountDownLatch registered = new CountDownLatch(1);
        // setUp blocks up to 10 seconds on registration, so every test starts with a push context
        // on the account; the errors handed to the callback are ignored.
        push.register(errors -> registered.countDown());
        assertTrue(registered.await(10, TimeUnit.SECONDS));
    }

    @After
    public void tearDown() {
        cloud.close();
    }

    /**
     * Each call builds new notifiers and dispatchers, so a later manager can stand for the app
     * after a restart, seeing only what the shared storage kept.
     */
    private LogOutManager manager() {
        GlobalNotifier notifier = new GlobalNotifier(new BaseDataNotifier(new UserNotifier(), new HomeNotifier(),
                new SelectedHomeNotifier(), new CurrentHomeNotifier()));
        GlobalDispatcher dispatcher = new GlobalDispatcher(notifier, new BaseDataDispatcher(), new ErrorsNotifierImpl());
        // As KitModule.createLogOutManager builds it.
        return new LogOutManager(context, auth, storage, new ApiCache(context, params.appVersionCode()), push,
                new CountingApp(), Collections.emptyList(), Collections.emptySet(), dispatcher);
    }

    /** Waits until the push unregistration (on a network thread) has handed its answer to the main looper. */
    private static void awaitLogout(CloudState.Account account) throws InterruptedException {
        // First phase: up to 200 times 50 ms, about 10 seconds, for the cloud to drop the
        // account's push context.
        for (int i = 0; i < 200 && !account.pushContexts.isEmpty(); i++) {
            Thread.sleep(50);
        }
        // Second phase: runs the main looper 100 times, 20 ms apart, so work posted back from the
        // network thread, such as the restart, runs before the asserts.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void logOutDropsThePushContextClearsTheDataAndRestartsTheApp() throws Exception {
        CloudState.Account account = cloud.account;
        assertFalse(account.pushContexts.isEmpty());
        // A value seeded in shared storage, so the test can see that logout clears it.
        storage.getSharedStorage().putString("userLastSelectedHomeId", "home-1");

        manager().logout(new LogOutManager.Reason("Session ended", "Sign in again"));
        awaitLogout(account);

        assertTrue(account.pushContexts.isEmpty());
        assertFalse(auth.isLogged());
        assertEquals(1, appCleared);
        assertNull(storage.getSharedStorage().getString("userLastSelectedHomeId"));
        // Robolectric records startActivity calls; the next one recorded must be the restart.
        Intent restart = Shadows.shadowOf(context).getNextStartedActivity();
        assertNotNull(restart);
        assertEquals("com.dordatix.dordatix.dashboard.DashboardActivity", restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK is tested as a bit, since other flags may be set alongside it.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void theReasonOutlivesTheRestartUntilItIsCleared() throws Exception {
        manager().logout(new LogOutManager.Reason("Session ended", "Sign in again"));
        awaitLogout(cloud.account);

        // A new manager (as after the restart) reads the reason back from storage.
        LogOutManager afterRestart = manager();
        // A fresh manager reads the reason back, so it must have been written to storage, not only
        // held by the first manager.
        LogOutManager.Reason reason = afterRestart.getReason();
        assertEquals("Session ended", reason.getTitle());
        assertEquals("Sign in again", reason.getMessage());

        // Clearing through one manager must also clear it for any later manager, as the last
        // assert checks.
        afterRestart.clearReason();
        assertNull(afterRestart.getReason());
        assertNull(manager().getReason());
    }

    @Test
    public void logOutWithoutReasonLeavesNoReason() throws Exception {
        // The no-argument logout must store no reason at all, so getReason returns null.
        manager().logout();
        awaitLogout(cloud.account);

        assertFalse(auth.isLogged());
        assertNull(manager().getReason());
    }

    /** The app object: only its data clearing is looked at. */
    private final class CountingApp extends App<AppData> {
        @Override public String appName() { return "Weather"; }
        @Override public String versionName() { return params.appVersionName(); }
        @Override public int versionCode() { return params.appVersionCode(); }
        @Override public String dordatixClientId() { return "test-client"; }
        @Override public String dordatixClientSecret() { return "test-secret"; }
        @Override public String dordatixPlatformKey() { return null; }
        @Override public String dordatixAuthenticationPrefix() { return null; }
        @Override public AppType appType() { return AppType.WeatherStation; }
        @Override public String baseUrl() { return cloud.baseUrl(); }
        @Override public String gcmSenderId() { return params.gcmSenderId(); }
        @Override public com.dordatix.android.notification.NotificationViewConfig getNotificationViewConfig() { return null; }
        @Override public boolean debugClient() { return false; }
        @Override public String debugClientToken() { return null; }
        @Override public void clearData() { appCleared++; }
        @Override public int getNetworkSecurityConfiguration() { return 0; }
    }
}
