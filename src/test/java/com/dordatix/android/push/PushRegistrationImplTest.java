/*
 * Runs push registration end to end against an in-process TestCloud. setUp creates storage on the
 * Robolectric application and signs in with a refresh token kept in that storage. push() builds
 * the FCM chain: a push client on the cloud's base URL, an FCMRegistration over the same storage
 * with a fixed device token, and one provider inside PushModule's registration. await() turns the
 * listener calls into a blocking call that returns the error list, or fails after 10 seconds. The
 * tests read the account's push contexts and the shared-storage "fcm_key" entry to see what was
 * registered or dropped.
 */
package com.dordatix.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dordatix.android.push.api.FCMPushClient;
import com.dordatix.android.push.impl.FCMUrlBuilderImpl;
import com.dordatix.api.AppType;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.auth.Listener;
import com.dordatix.auth.oauth.AuthManagerImpl;
import com.dordatix.auth.token.impl.PreferencesRefreshTokenImpl;
import com.dordatix.http.HttpClient;
import com.dordatix.storage.StorageManager;
import com.dordatix.storage.impl.StorageManagerImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import android.app.Application;

import cloud.CloudState;
import cloud.TestCloud;

/** Push registration as the routing runs it: the FCM provider registers the device token as a push context of the signed-in account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class PushRegistrationImplTest {

    private TestCloud cloud;
    private AuthManagerImpl auth;
    private HttpClient http;
    private StorageManager storage;
    /**
     * Fixed application parameters, handed both to the push client and to the FCM registration.
     */
    private final ApplicationParameters params = new ApplicationParameters() {
        @Override public String appVersionName() { return "2.7.5.5"; }
        @Override public int appVersionCode() { return 3207505; }
        @Override public AppType appType() { return AppType.WeatherStation; }
        @Override public String gcmSenderId() { return "1234567890"; }
    };

    /** Firebase's token service can't be reached here: the device token comes from this stand-in. */
    private static final class TokenSource implements FCMTokenProvider {
        /**
         * A null token makes every token request report failure instead of a token.
         */
        private final String token;

        TokenSource(String token) {
            this.token = token;
        }

        /**
         * Does nothing: only the callback form delivers a token.
         */
        @Override public void requestToken() { }

        @Override public void requestTokenWithCallback(Listener listener) {
            if (token == null) {
                listener.onTokenFailed();
            } else {
                listener.onTokenReceived(token);
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        storage = new StorageManagerImpl(RuntimeEnvironment.getApplication());
        // signIn returns the cloud itself, whose auth and HTTP client feed every chain that push()
        // builds.
        cloud = new TestCloud(new PreferencesRefreshTokenImpl(storage)).signIn();
        auth = cloud.auth;
        http = cloud.httpClient;
    }

    @After
    public void tearDown() {
        // Closes the cloud after each test, so every test signs in on a fresh one.
        cloud.close();
    }

    private PushRegistration push(String deviceToken) {
        // The FCM endpoints are addressed under the cloud's base URL plus "/api".
        FCMPushClient client = FCMModule.createPushClient(auth, http, params, new FCMUrlBuilderImpl(cloud.baseUrl() + "/api"));
        FCMRegistration registration = FCMModule.createRegistration(client, storage, params, new TokenSource(deviceToken));
        // A single provider, so a failure list can hold at most that provider's error.
        return PushModule.createRegistration(Collections.singletonList(FCMModule.createProvider(registration)));
    }

    /**
     * Lets a method reference such as push(token)::register be passed to await.
     */
    private interface Call {
        void run(PushRegistration.Listener listener);
    }

    private static List<PushError> await(Call call) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<List<PushError>> errors = new AtomicReference<>();
        // The result is stored before the count-down, so the read after await() sees it.
        call.run(result -> {
            errors.set(result);
            done.countDown();
        });
        // Ten seconds without a callback fails the test with "no answer" instead of hanging.
        assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
        return errors.get();
    }

    private List<PushError> register(String deviceToken) throws InterruptedException {
        // Each call builds a fresh chain, so only storage and cloud state carry over between
        // calls.
        return await(push(deviceToken)::register);
    }

    @Test
    public void registersTheDeviceTokenWithTheCloud() throws Exception {
        List<PushError> errors = register("fcm-device-1");

        assertNull(errors); // null: no provider failed
        CloudState.Account account = cloud.account;
        // The context is keyed by the device token and typed "Android"; the same token is kept
        // locally under "fcm_key".
        assertEquals("Android", account.pushContexts.get("fcm-device-1").get("type").getAsString());
        assertEquals("fcm-device-1", storage.getSharedStorage().getString("fcm_key"));
    }

    @Test
    public void tokenFailureIsReportedAndNothingIsRegistered() throws Exception {
        List<PushError> errors = register(null);

        // One error for the one provider whose token request failed; neither the cloud nor storage
        // gains an entry.
        assertEquals(1, errors.size());
        assertTrue(cloud.account.pushContexts.isEmpty());
        assertNull(storage.getSharedStorage().getString("fcm_key"));
    }

    @Test
    public void unregisterDropsTheContextAndCountsOneTheCloudNoLongerHasAsDone() throws Exception {
        // Registers first, then unregisters through a new chain built with the same token.
        register("fcm-device-1");
        CloudState.Account account = cloud.account;

        List<PushError> errors = await(push("fcm-device-1")::unregister);
        assertNull(errors); // null: no provider failed
        assertTrue(account.pushContexts.isEmpty());
        assertNull(storage.getSharedStorage().getString("fcm_key"));

        register("fcm-device-2");
        account.pushContexts.clear(); // the cloud dropped it already: it answers "nothing to modify"
        errors = await(push("fcm-device-2")::unregister);
        assertNull(errors); // null: no provider failed
        // Even when the cloud had nothing left to drop, the unregister succeeds and the stored key
        // is still removed.
        assertNull(storage.getSharedStorage().getString("fcm_key"));
    }
}
