/*
 * Runs FcmPushApi against an in-process CloudServer. Setup creates an account and a token on the
 * server and stores that token in a TokenManager, so the api's requests are authorised as that
 * account. The api's URL provider points at the server's "/api" base, and both transports are
 * ParametersMapper instances. Each test passes a Result that turns onSuccess or onError into one
 * future and waits for it. The test then inspects the account's pushContexts map on the server. In
 * this api, sendDeviceDetails adds a push context and registerDeviceToken drops one.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonObject;

import api.error.ApiError;
import api.error.ApiErrorCode;
import app.api.callback.DeviceType;
import app.api.callback.ResultCallback;
import app.dashboard.RouteHandler;
import app.di.WeatherStationDescriptor;
import auth.TokenManager;
import auth.TokenResponse;
import cloud.CloudServer;
import cloud.CloudState;
import json.mapping.ParametersMapper;
import okhttp3.OkHttpClient;
import push.fcm.PushContextUrlProvider;

/**
 * Register for push, current generation: the push API that PushRegistrar drives adds this
 * device's push context on the cloud (addpushcontext, with its details) and drops it again
 * (droppushcontext); dropping a context the cloud no longer has counts as done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class FcmPushApiTest {

    private final CloudServer cloud = new CloudServer();
    private CloudState.Account account;
    private FcmPushApi api;

    @Before
    public void setUp() throws Exception {
        // Started with port 0; every URL used later comes from cloud.baseUrl(), not from a fixed
        // port.
        cloud.start(0);
        account = cloud.state().createAccount("ana@example.com", "s3cret-pass");
        // The token is issued with the read_station scope only.
        CloudState.Token token = cloud.state().issueToken(account, List.of("read_station"));
        // The session is not made by signing in: a TokenResponse carrying the issued tokens is
        // stored directly.
        TokenManager session = new TokenManager(null, null);
        TokenResponse signedIn = new TokenResponse();
        signedIn.accessToken = token.accessToken;
        signedIn.refreshToken = token.refreshToken;
        // The expiry is an hour, far longer than the test's 10-second waits.
        signedIn.expiresIn = 3600L;
        session.storeToken(signedIn);

        // as RepositoryFactory.createRequestSender builds it, the push-context URLs from the app's API base
        Application app = RuntimeEnvironment.getApplication();
        api = new FcmPushApi(session, new app.http.OkHttpNetworkClient(new OkHttpClient()), new WeatherStationDescriptor(new RouteHandler<>(app)));
        PushContextUrlProvider urls = new PushContextUrlProvider();
        // Push-context requests go to the server's base URL plus "/api".
        urls.endpointUri = Uri.parse(cloud.baseUrl() + "/api");
        api.sessionProvider = urls;
        api.updateTransport = new ParametersMapper();
        api.registerTransport = new ParametersMapper();
    }

    @After
    public void tearDown() {
        // Stops the server after each test, so every test starts from a fresh server and a fresh
        // account.
        cloud.stop();
    }

    /**
     * Both callbacks complete the same future, with the response or with the ApiError, so callers
     * use instanceof to tell the two outcomes apart; onError returns true.
     */
    private static final class Result implements ResultCallback<FcmPushResponse> {
        final CompletableFuture<Object> outcome = new CompletableFuture<>();
        @Override public void onSuccess(FcmPushResponse response) { outcome.complete(response); }
        @Override public boolean onError(ApiError error, boolean connectionError) { outcome.complete(error); return true; }
        /**
         * The 10-second bound turns a callback that never arrives into a TimeoutException instead
         * of a hang.
         */
        Object await() throws Exception { return outcome.get(10, TimeUnit.SECONDS); }
    }

    @Test
    public void deviceDetailsAddThePushContextAndDroppingRemovesIt() throws Exception {
        Result added = new Result();
        // The map arrives at the cloud as the JSON string {"lang":"fr"} in extra_param; type
        // "Android" and app_type "app_station" are added by the api itself, since the test passes
        // neither.
        api.sendDeviceDetails("fcm-token-1", DeviceType.WeatherStation, Map.of("lang", "fr"), added);
        assertTrue(added.await() instanceof FcmPushResponse);
        JsonObject context = account.pushContexts.get("fcm-token-1");
        assertEquals("Android", context.get("type").getAsString());
        assertEquals("app_station", context.get("app_type").getAsString());
        assertEquals("{\"lang\":\"fr\"}", context.get("extra_param").getAsString());

        Result dropped = new Result();
        // Dropping the same token removes the context, and success shows up as a response whose
        // error is null.
        api.registerDeviceToken("fcm-token-1", dropped);
        assertNull(((FcmPushResponse) dropped.await()).error);
        assertFalse(account.pushContexts.containsKey("fcm-token-1"));
    }

    @Test
    public void droppingAContextTheCloudDoesNotHaveIsNoFailure() throws Exception {
        Result dropped = new Result();
        // This token was never added, so the server has no context to remove.
        api.registerDeviceToken("never-registered", dropped);

        Object outcome = dropped.await();
        assertTrue(outcome instanceof FcmPushResponse);
        // The server's "nothing to modify" answer arrives through onSuccess, as a response
        // carrying NothingToModify, not through onError.
        assertEquals(ApiErrorCode.NothingToModify, ((FcmPushResponse) outcome).error.code);
    }
}
