package com.dordatix.android.push.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import app.dashboard.RouteHandler;
import app.di.WeatherStationDescriptor;
import app.provider.ComponentProvider;
import storage.MemoryStorage;
import storage.PreferenceStorage;
import storage.SecureStorage;
import app.provider2.ConnectionObserver;
import app.provider2.PushDispatcherImpl;
import app.push.FcmPushApi;
import app.push.injection.FcmInjector;
import app.testing.TestHiltApplication;
import auth.TokenManager;
import auth.TokenResponse;
import cloud.CloudServer;
import cloud.CloudState;
import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import json.mapping.ParametersMapper;
import okhttp3.OkHttpClient;
import push.fcm.PushContextUrlProvider;
import push.fcm.PushRegistrar;
import push.fcm.TokenRequestCallback;

/**
 * P8.6 register for push, token refresh: Firebase's new token reaches the app's push registrar
 * (PushRegistrar, the PushClient the FCM service is injected with); the token this device
 * registered is synced to the cloud's push context again, and before any registration a refreshed
 * token is not sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class) // WeatherApplication is not in the build yet
public class FCMListenerServiceTest {

    private final CloudServer cloud = new CloudServer();
    private CloudState.Account account;
    private PreferenceStorage preferences;
    private PushRegistrar registrar;

    @Before
    public void setUp() throws Exception {
        cloud.start(0);
        account = cloud.state().createAccount("ana@example.com", "s3cret-pass");
        preferences = new PreferenceStorage(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    /** The registrar as AppComponent builds it (ProviderFactory.createHomeSession), on a serial queue. */
    private FCMListenerService serviceWithRegistrar(TokenManager session) {
        Application app = RuntimeEnvironment.getApplication();
        FcmPushApi api = new FcmPushApi(session, new app.http.OkHttpNetworkClient(new OkHttpClient()), new WeatherStationDescriptor(new RouteHandler<>(app)));
        PushContextUrlProvider urls = new PushContextUrlProvider();
        urls.endpointUri = Uri.parse(cloud.baseUrl() + "/api");
        api.sessionProvider = urls;
        api.updateTransport = new ParametersMapper();
        api.registerTransport = new ParametersMapper();
        ComponentProvider storage = new ComponentProvider() {
            @Override public SecureStorage getFirstComponent() { return null; }
            @Override public MemoryStorage getSecondComponent() { return null; }
            @Override public PreferenceStorage getThirdComponent() { return preferences; }
        };
        ConnectionObserver firebase = new ConnectionObserver() {
            @Override public void onStart() { }
            @Override public void setObserver(TokenRequestCallback callback) { }
        };
        registrar = new PushRegistrar(app, api, storage, new WeatherStationDescriptor(new RouteHandler<>(app)), firebase,
                new DispatchQueue("push", DispatchQueueType.Serial));
        TestHiltApplication.injectWith(FcmInjector.class, target -> {
            FCMListenerService_MembersInjector.injectPushDispatcher((FCMListenerService) target, new PushDispatcherImpl());
            FCMListenerService_MembersInjector.injectPushTokenManager((FCMListenerService) target, registrar);
        });
        return Robolectric.buildService(FCMListenerService.class).create().get();
    }

    private TokenManager signedIn() {
        CloudState.Token token = cloud.state().issueToken(account, List.of("read_station"));
        TokenManager session = new TokenManager(null, null);
        TokenResponse response = new TokenResponse();
        response.accessToken = token.accessToken;
        response.refreshToken = token.refreshToken;
        response.expiresIn = 3600L;
        session.storeToken(response);
        return session;
    }

    private void awaitSynced() throws InterruptedException {
        for (int i = 0; i < 200 && !registrar.tokenSynced; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void theRegisteredTokenIsSyncedToTheCloudAgain() throws Exception {
        preferences.putDefault("fcm_key", "fcm-token-1"); // registered earlier (FcmRegistrationCallback stores it)
        FCMListenerService service = serviceWithRegistrar(signedIn());

        service.onNewToken("fcm-token-1");
        awaitSynced();

        assertTrue(registrar.tokenSynced);
        assertEquals("Android", account.pushContexts.get("fcm-token-1").get("type").getAsString());
    }

    @Test
    public void aTokenBeforeAnyRegistrationIsNotSent() throws Exception {
        FCMListenerService service = serviceWithRegistrar(signedIn());

        service.onNewToken("fcm-token-2");
        awaitSynced();

        assertFalse(registrar.tokenSynced);
        assertTrue(account.pushContexts.isEmpty());
    }
}
