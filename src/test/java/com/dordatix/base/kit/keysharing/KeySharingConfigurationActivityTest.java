package com.dordatix.base.kit.keysharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.dordatix.dordatix.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.EnumSet;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import account.AccountApiClient;
import app.api.ConnectionState;
import app.api.callback.DeviceInfo;
import app.api.callback.DeviceType;
import app.events2.LocationAction;
import app.graph.units.User;
import app.keychain.KeySharingActivityInjector;
import app.keychain.KeysharingPresenter;
import app.storage.StringStore;
import app.testing.TestHiltApplication;
import app.ui4.AuthConfig;
import app.user.ApiEndpoint;
import app.user.UserApiClient;
import auth.AuthRequester;
import auth.TokenManager;
import cloud.TestCloud;
import json.mapping.ParametersMapper;
import keychain.DefaultCryptoProvider;
import keychain.FileStringReader;
import keychain.KeyStoreManager;
import keychain.PrefsStore;
import keychain.TaskQueue;

/**
 * P3.10 key-sharing password: the screen shows the signed-in user's email; the password typed after "next" is
 * checked by an OAuth password login at the cloud (the account API, account.AccountApiClient); a wrong one comes
 * back under the password field as "bad login or password".
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class) // WeatherApplication is not in the build yet
public class KeySharingConfigurationActivityTest {

    private TestCloud cloud;

    @After
    public void tearDown() {
        if (cloud != null) cloud.close();
    }

    @Test
    public void aWrongPasswordIsShownUnderThePasswordField() throws Exception {
        cloud = new TestCloud();
        Context context = RuntimeEnvironment.getApplication();
        KeysharingPresenter presenter = presenter(context);
        TestHiltApplication.injectWith(KeySharingActivityInjector.class,
                (KeySharingConfigurationActivity target) -> target.interactor = presenter);
        KeySharingConfigurationActivity screen = Robolectric.buildActivity(KeySharingConfigurationActivity.class).setup().get();

        assertEquals(TestCloud.EMAIL, ((TextView) screen.findViewById(R.id.ks_keychain_configuration_email)).getText().toString());
        // LoadingButton takes its clicks on its inner button (IdleClickListener hands them on)
        View submit = ((com.dordatix.android.netatui.ui.button.LoadingButton) screen.findViewById(R.id.ks_keychain_configuration_submit_button)).button;
        submit.performClick(); // "next": the password form
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ks_keychain_configuration_enter_password_layout).getVisibility());
        ((TextView) screen.findViewById(R.id.ks_keychain_configuration_password)).setText("not-the-password");
        submit.performClick();

        TextInputLayout field = screen.findViewById(R.id.ks_keychain_configuration_password_layout);
        for (int i = 0; i < 500 && field.getError() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no answer from the cloud", field.getError());
        assertEquals(screen.getString(R.string.KIT__BAD_LOGIN_OR_PWD), field.getError().toString());
        assertTrue(!screen.isFinishing());
    }

    private KeysharingPresenter presenter(Context context) throws Exception {
        app.http.OkHttpNetworkClient.Builder builder = new app.http.OkHttpNetworkClient.Builder();
        X509TrustManager trust = (X509TrustManager) cloud.server.trustManager();
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, new TrustManager[] {trust}, null);
        builder.getBuilder().sslSocketFactory(tls.getSocketFactory(), trust);
        app.http.OkHttpNetworkClient client = builder.build();
        String base = cloud.baseUrl();
        MemoryStore store = new MemoryStore();
        AuthConfig config = new AuthConfig() {
            @Override public String getClientId() { return "test-client"; }
            @Override public String getClientSecret() { return "test-secret"; }
            @Override public String getTokenUrl() { return base + "/oauth2/token"; }
            @Override public String getAuthorizeUrl() { return base + "/oauth2/authorize"; }
            @Override public String getRevokeUrl() { return base + "/oauth2/revoke"; }
            @Override public String getUserPrefix() { return null; }
            @Override public String getMgtKey() { return null; }
            @Override public StringStore authRepository() { return store; }
        };
        DeviceInfo device = new DeviceInfo() {
            @Override public String getName() { return "2.7.5.5"; }
            @Override public int getId() { return 3207505; }
            @Override public DeviceType getType() { return DeviceType.WeatherStation; }
        };
        AuthRequester auth = new AuthRequester(client, config, device);
        TokenManager session = new TokenManager(auth, store);
        ApiEndpoint endpoint = new ApiEndpoint();
        endpoint.baseUri = android.net.Uri.parse(base + "/api");
        AccountApiClient accountApi = new AccountApiClient(session, client, device, new ParametersMapper(), endpoint, auth);

        FileStringReader keys = new FileStringReader();
        java.lang.reflect.Field file = FileStringReader.class.getDeclaredField("file"); // the key store's file
        file.setAccessible(true);
        file.set(keys, new File(context.getFilesDir(), "keystore.bin"));
        KeyStoreManager keyStore = new KeyStoreManager(context, new TaskQueue(), keys, new DefaultCryptoProvider(),
                new PrefsStore(context.getSharedPreferences("keysharing_test", Context.MODE_PRIVATE)), none(keychain.SyncClient.class),
                none(keychain.Keychain.class));
        LocationAction user = new LocationAction();
        user.setCurrentModel(new User.Builder().setId("u").setEmail(TestCloud.EMAIL).build());
        return new KeysharingPresenter(keyStore,
                new ConnectionState(new UserApiClient(session, client, device, new ParametersMapper(), endpoint)),
                accountApi, user, context);
    }

    /** The keychain's sync and cloud keychain: none (a user without a cloud keychain; used only once the password is accepted). */
    @SuppressWarnings("unchecked")
    private static <T> T none(Class<T> type) {
        return (T) java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) ->
                method.getReturnType() == boolean.class ? false
                        : method.getReturnType() == java.util.List.class ? new java.util.ArrayList<>() : null);
    }

    private static final class MemoryStore implements StringStore {
        String value;

        @Override public void setValue(String val) { value = val; }
        @Override public String get() { return value; }
        @Override public void reset() { value = null; }
    }
}
