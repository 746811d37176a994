/*
 * Tests the backend orderer against a local cloud server. setUp starts the server and seeds one
 * campaign whose shop catalog prices one product. It then builds the orderer on a context whose
 * resources answer the production backend URL with the server's /payment path. The pricing test
 * calls updateCart and pumps the main looper until a callback fires, while the error test calls
 * the static error mapping directly. tearDown stops the server after each test.
 */
package com.dordatix.android.marketingpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import app.config3.Option;
import app.config3.RuntimeConfigVisitor;
import cloud.CloudServer;
import okhttp3.OkHttpClient;

/** Cart: the order backend of the shop prices the cart, and its error names decide what the checkout tells the user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class BackendOrdererImplTest {

    private final CloudServer cloud = new CloudServer();
    private BackendOrderer<Object> orderer;

    @Before
    public void setUp() throws Exception {
        cloud.start(0);
        JsonObject product = new JsonObject();
        product.addProperty("SKU", "NRG01");
        product.addProperty("price", 29.99);
        JsonArray catalog = new JsonArray();
        catalog.add(product);
        JsonObject campaign = new JsonObject();
        campaign.addProperty("identifier", 1);
        campaign.add("inapp_details_shop_catalog", catalog);
        // The catalog price of 29.99 is what the pricing test expects doubled for two units: 2 ×
        // 29.99 = 59.98.
        cloud.state().campaigns.add(campaign);

        // the stage's base url (the app's setting for the payment backend) points at this test's stand-in
        Context base = RuntimeEnvironment.getApplication();
        Resources res = base.getResources();
        // Only the production base-url resource id is redirected; every other id falls through to
        // the real resources.
        Resources pointed = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.mp_base_backend_base_url_prod ? cloud.baseUrl() + "/payment" : super.getString(id);
            }
        };
        // The wrapper hands out the redirected resources, so the orderer built from this context
        // reads the server's URL.
        Context app = new ContextWrapper(base) {
            @Override
            public Resources getResources() {
                return pointed;
            }
        };
        // Each option reads as its own default value, so the orderer runs on default settings.
        RuntimeConfigVisitor defaults = new RuntimeConfigVisitor() {
            @Override public void begin() { }
            @Override public <T> T readValue(Option<T> option) { return option.getValue(); }
            @Override public void end() { }
        };
        orderer = new BackendOrdererImpl<>(app, new app.http.OkHttpNetworkClient(new OkHttpClient()), defaults);
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void cartIsPricedByTheBackend() throws Exception {
        AtomicReference<Object> outcome = new AtomicReference<>();
        orderer.updateCart(Cart.builder().add("NRG01", 2).build(), "fr_FR", new BackendOrderer.Callback<Checkout>() {
            @Override public void onError(ProxyErrorCode code) { outcome.set(code); }
            @Override public void onSuccess(Checkout checkout) { outcome.set(checkout); }
        });
        // Polls up to 250 times at 20 ms, about 5 s, idling the main looper each round so
        // callbacks posted there can run. It stops as soon as either callback has set the outcome.
        for (int i = 0; i < 250 && outcome.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The failure message shows the actual outcome, such as an error code, when it is not a
        // Checkout.
        assertTrue(String.valueOf(outcome.get()), outcome.get() instanceof Checkout);
        Checkout checkout = (Checkout) outcome.get();
        assertEquals(59.98f, checkout.getTotal(), 0.001f);
        assertEquals(Integer.valueOf(2), checkout.getCart().getItems().get("NRG01"));
    }

    @Test
    public void namedBackendErrorWinsOverTheHttpStatus() {
        // Status 400 with a parsable reason maps to that reason's code. Status 402 with a body
        // that is not JSON maps to PAYMENT_ERROR, and 500 with no body maps to UNKNOWN.
        assertEquals(ProxyErrorCode.PRODUCT_OUT_OF_STOCK, BackendOrdererImpl.errorCodeOf(400,
                "{\"error\":{\"reason\":\"product_out_of_stock\"}}".getBytes(StandardCharsets.UTF_8)));
        assertEquals(ProxyErrorCode.PAYMENT_ERROR, BackendOrdererImpl.errorCodeOf(402, "not json".getBytes(StandardCharsets.UTF_8)));
        assertEquals(ProxyErrorCode.UNKNOWN, BackendOrdererImpl.errorCodeOf(500, null));
    }
}
