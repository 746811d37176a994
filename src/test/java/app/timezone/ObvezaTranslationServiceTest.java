/*
 * Runs ObvezaTranslationService against a local CloudServer, which each test starts on a free port
 * and stops afterwards. setUp gives the service a client that allows plain HTTP, fixed client
 * credentials, an app identity and a URL provider rooted at the server's "/mgt" path.
 * setExitListener asks for the country and time zone of the caller's IP, and registerListener
 * translates a country code; both answer through listeners. Result maps both listener kinds onto
 * one latch, so a test can block until an error or a value arrives and then assert on whichever
 * was set.
 */
package app.timezone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import api.error.ApiError;
import api.error.ApiErrorCode;
import app.api.callback.DeviceInfo;
import app.api.callback.DeviceType;
import app.http.OkHttpNetworkClient;
import app.navigation.ScreenRouter;
import app.ui4.AuthConfig;
import app.validation.ExitListener;
import app.validation.NavigationListener;

import cloud.CloudServer;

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
 * Country and time zone guessed from the phone's IP (getipinfo), and the Wi-Fi country
 * translation, through ObvezaTranslationService as ClientModule and NewsModule set it up, against the
 * cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObvezaTranslationServiceTest {

    private CloudServer server;
    private ObvezaTranslationService service;

    @Before
    public void setUp() throws Exception {
        server = new CloudServer();
        // Port 0 lets the server pick a free port; baseUrl() reflects that port, so the URLs below
        // can only be built after start.
        server.start(0);
        // The app's own client setting for a plain-HTTP host.
        OkHttpNetworkClient.Builder builder = new OkHttpNetworkClient.Builder();
        builder.setEnableCleartext(true);
        service = new ObvezaTranslationService(builder.build());
        // Client id, secret and management key are the only non-null values this session returns.
        service.session = new AuthConfig() {
            @Override public String getClientId() { return "test-client"; }
            @Override public String getClientSecret() { return "test-secret"; }
            @Override public String getTokenUrl() { return null; }
            @Override public String getAuthorizeUrl() { return null; }
            @Override public String getRevokeUrl() { return null; }
            @Override public String getUserPrefix() { return null; }
            @Override public String getMgtKey() { return "test-mgt"; }
            @Override public app.storage.StringStore authRepository() { return null; }
        };
        service.appInfo = new DeviceInfo() {
            @Override public String getName() { return "2.7.5.5"; }
            @Override public int getId() { return 3207505; }
            @Override public DeviceType getType() { return DeviceType.WeatherStation; }
        };
        // As NewsModule.provideManagementRequest composes it from the base URL.
        ObvezaUrlProvider urls = new ObvezaUrlProvider();
        // The management base sits under "/mgt" on the server, so the service's request paths
        // resolve below it.
        urls.baseUri = Uri.parse(server.baseUrl() + "/mgt");
        service.urls = urls;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void countryAndTimeZoneOfThePhonesIp() throws Exception {
        JsonObject info = new JsonObject();
        info.addProperty("country_code", "CH");
        info.addProperty("timezone", "Europe/Zurich");
        server.state().ipInfo.put("127.0.0.1", info);

        Result<TimezoneCountryCodeData> result = new Result<>();
        service.setExitListener(result.exit());
        result.await();
        // error stays null only when deliver, not handleResult, released the latch.
        assertNull(result.error);
        assertEquals("CH", result.value.countryCode());
        assertEquals("Europe/Zurich", result.value.timezone());
    }

    @Test
    public void unknownIpAndUnknownCountryComeBackAsTheCloudsErrors() throws Exception {
        Result<TimezoneCountryCodeData> ip = new Result<>();
        service.setExitListener(ip.exit());
        assertEquals(ApiErrorCode.IpNotFound, ip.await().error.errorCode);

        Result<TranslateCountryCodeData2> known = new Result<>();
        // The code is sent in lower case ("fr") and comes back upper-cased as "FR".
        service.registerListener("fr", known.navigation());
        assertEquals("FR", known.await().value.country());

        Result<TranslateCountryCodeData2> unknown = new Result<>();
        // "XX" names no country, so the server answers with InvalidArg instead of a value.
        service.registerListener("XX", unknown.navigation());
        assertEquals(ApiErrorCode.InvalidArg, unknown.await().error.errorCode);
    }

    /**
     * Its latch has a count of 1, so whichever of handleResult or deliver runs first releases
     * await; a Result therefore serves a single request, and each call gets a fresh one.
     */
    private static final class Result<T> implements ScreenRouter.ResultListener<T> {
        final CountDownLatch done = new CountDownLatch(1);
        T value;
        ApiError error;

        @Override
        public boolean handleResult(ApiError apiError, boolean flag) {
            error = apiError;
            done.countDown();
            return true;
        }

        @Override
        public void deliver(T result) {
            value = result;
            done.countDown();
        }

        /**
         * The cast to T is unchecked, so the caller must pair exit() with
         * Result<TimezoneCountryCodeData> and navigation() with Result<TranslateCountryCodeData2>,
         * as the tests do.
         */
        @SuppressWarnings("unchecked")
        ExitListener exit() {
            return new ExitListener() {
                @Override public boolean handleResult(ApiError e, boolean flag) { return Result.this.handleResult(e, flag); }
                @Override public void deliver(TimezoneCountryCodeData r) { Result.this.deliver((T) r); }
            };
        }

        @SuppressWarnings("unchecked")
        NavigationListener navigation() {
            return new NavigationListener() {
                @Override public boolean handleResult(ApiError e, boolean flag) { return Result.this.handleResult(e, flag); }
                @Override public void deliver(TranslateCountryCodeData2 r) { Result.this.deliver((T) r); }
            };
        }

        Result<T> await() throws InterruptedException {
            // Fails the test with "no answer" if neither callback ran within 10 seconds; it
            // returns this so that calls chain, as in ip.await().error.
            assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
            return this;
        }
    }
}
