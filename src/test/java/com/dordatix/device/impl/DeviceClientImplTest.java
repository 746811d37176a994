/*
 * Exercises DeviceClientImpl over real HTTP against a TestCloud server. Each test seeds CloudState
 * with one NAMain station whose id is MAC and whose secret is SECRET, then logs in as that device.
 * It then calls the client and checks both the callback values and the server state. Calls answer
 * asynchronously, so each one goes through an Answer whose latch the test awaits before reading
 * result or error. Later device calls depend on the token that login obtains; the wrong-secret
 * test shows they fail without it.
 */
package com.dordatix.device.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cloud.CloudState;
import cloud.TestCloud;

import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthConfiguration;
import com.dordatix.auth.token.RefreshTokenInterface;
import com.dordatix.device.DeviceClient;

import com.google.gson.JsonObject;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Station hardware install (device login and firmware check) through the device API client,
 * built as KitModule.deviceClient builds it, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceClientImplTest {

    /**
     * The station's id in the cloud state; a successful login result starts with it followed by
     * '|'.
     */
    private static final String MAC = "70:ee:50:aa:bb:01";
    /**
     * The secret the cloud checks at device login; login with a different secret fails.
     */
    private static final String SECRET = "0123456789abcdef";

    /**
     * Created in setUp and closed in tearDown, so no test sees another test's server or state.
     */
    private TestCloud cloud;
    private CloudState state;
    private DeviceClientImpl client;

    @Before
    public void setUp() throws Exception {
        cloud = new TestCloud().signIn();
        state = cloud.server.state();
        // Registers the station before any login, so the cloud can find it by MAC when the device
        // signs in.
        CloudState.Device made = new CloudState.Device();
        made.id = MAC;
        made.type = "NAMain";
        made.secret = SECRET;
        state.devices.put(MAC, made);
        String base = cloud.baseUrl();
        // Every OAuth endpoint points at the local server's base URL; the authentication prefix
        // and the refresh-token interface are null.
        AuthConfiguration config = new AuthConfiguration() {
            @Override public String getTokenUrl() { return base + "/oauth2/token"; }
            @Override public String getAuthorizeUrl() { return base + "/oauth2/authorize"; }
            @Override public String getRevokeUrl() { return base + "/oauth2/revoke"; }
            @Override public String getClientId() { return "test-client"; }
            @Override public String getClientSecret() { return "test-secret"; }
            @Override public String getPlatformKey() { return "test-mgt"; }
            @Override public String getAuthenticationPrefix() { return null; }
            @Override public RefreshTokenInterface getRefreshTokenInterface() { return null; }
        };
        client = new DeviceClientImpl(cloud.httpClient, config, TestCloud.appParameters(), new DeviceUrlBuilderImpl(base), cloud.auth);
    }

    @After
    public void tearDown() {
        // Stops the server after each test, including tests that fail.
        cloud.close();
    }

    @Test
    public void signedInStationIsOfferedOnlyNewerFirmware() throws Exception {
        Answer<String> login = new Answer<>();
        client.login(MAC, SECRET, login);
        // A successful login yields a string of the form MAC, '|', then the rest.
        assertTrue(login.await().result.startsWith(MAC + "|"));

        JsonObject fw = new JsonObject();
        fw.addProperty("version", 200);
        fw.addProperty("url", "https://fw.example/200.bin");
        // Publishes firmware version 200 under key 1. The queries pass "1" with their current
        // version: "150" is offered the update and its URL, while "200" is not.
        state.firmwares.put(1, fw);
        Answer<FirmwareInfo> older = new Answer<>();
        client.getFirmwareInfo("150", "1", older);
        assertTrue(older.await().result.needToUpdate());
        assertEquals("https://fw.example/200.bin", older.result.getFirmwareUrl());

        Answer<FirmwareInfo> current = new Answer<>();
        client.getFirmwareInfo("200", "1", current);
        // An equal version needs no update, so only strictly newer firmware is offered.
        assertFalse(current.await().result.needToUpdate());
    }

    @Test
    public void wrongSecretSignsNothingIn() throws Exception {
        Answer<String> login = new Answer<>();
        client.login(MAC, "not-the-secret", login);
        // The failure path fills error and leaves result null.
        assertNotNull(login.await().error);
        assertNull(login.result);

        // Without a device token the device calls are refused.
        Answer<FirmwareInfo> info = new Answer<>();
        client.getFirmwareInfo("150", "1", info);
        assertNotNull(info.await().error);
        assertNull(info.result);
    }

    @Test
    public void selfResetTakesTheStationOutOfItsHome() throws Exception {
        // Puts the station into a home of the signed-in account before login, so the first
        // isDeviceInstalled reports it installed with access to the home.
        CloudState.Home home = state.createHome(cloud.account, "Maison");
        state.addModule(home, MAC, "NAMain", "Salon", null, null);
        Answer<String> login = new Answer<>();
        client.login(MAC, SECRET, login);
        login.await();

        Answer<DeviceInstalledResponse> before = new Answer<>();
        client.isDeviceInstalled(before);
        assertTrue(before.await().result.getInstalled());
        assertTrue(before.result.getHasAccessToHome());
        assertFalse(before.result.getResetNextInstall());

        Answer<Void> reset = new Answer<>();
        client.selfReset(reset, false);
        assertNull(reset.await().error);

        Answer<DeviceInstalledResponse> after = new Answer<>();
        client.isDeviceInstalled(after);
        // After self reset, the station reports not installed and flagged for reset on the next
        // install, and the cloud home no longer lists the module.
        assertFalse(after.await().result.getInstalled());
        assertTrue(after.result.getResetNextInstall());
        assertFalse(home.modules.containsKey(MAC));
    }

    /**
     * Records a single callback, success or failure, and then releases the latch. Fields are read
     * only after await, and the latch makes the callback thread's writes visible to the test
     * thread.
     */
    private static final class Answer<T> implements DeviceClient.DeviceResponse<T> {
        final CountDownLatch done = new CountDownLatch(1);
        T result;
        RequestError error;

        @Override
        public void onSuccess(T value) {
            result = value;
            done.countDown();
        }

        @Override
        public boolean onFailure(RequestError e) {
            error = e;
            done.countDown();
            return false;
        }

        Answer<T> await() throws InterruptedException {
            // Fails with "no answer" after 10 seconds without a callback, instead of blocking the
            // run.
            assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
            return this;
        }
    }
}
