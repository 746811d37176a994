package com.dordatix.android.marketingpayment.paypal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.android.marketingpayment.BackendOrderer;
import com.dordatix.android.marketingpayment.BackendOrdererImpl;
import com.dordatix.android.marketingpayment.Cart;
import com.dordatix.android.marketingpayment.Checkout;
import com.dordatix.android.marketingpayment.MarketingPaymentResult;
import com.dordatix.android.marketingpayment.Order;
import com.dordatix.android.marketingpayment.ProxyErrorCode;
import com.dordatix.dordatix.WeatherApplication;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import app.config3.Option;
import app.config3.RuntimeConfigVisitor;
import app.di2.AppComponent;
import app.start.DeviceHost;
import app.start.SignedIn;
import app.start.SignedInDashboard;
import cloud.CloudServer;
import cloud.TestCloud;
import com.google.gson.JsonObject;
import okhttp3.OkHttpClient;

/**
 * PayPal checkout on WeatherApplication, for a signed-in user: the app's PayPal provider starts its checkout screen
 * (injected from the app's graph), which gets its client token from the payment backend that the app's settings name
 * (the stand-in at stubs/cloud /payment), its nonce through the served Braintree library from the gateway stand-in that
 * the token names, and orders at the backend: nothing is paid unless the test's own call accepts payments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = {"com.dordatix.obveza", "cloud"})
// The JVM's own TLS, in a sandbox of its own ("cloud"): OkHttp picks its TLS platform once a sandbox, and the tests
// with Conscrypt share the default one.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PaypalCheckoutActivityTest {

    /** Trusted before the app's HTTP clients are built, started where the app's settings point (SignedIn). */
    private static CloudServer cloud;
    private WeatherApplication app;
    /** BraintreeClient puts its crash reporter in front of the JVM-wide handler; the tests after this one get theirs back. */
    private Thread.UncaughtExceptionHandler crashHandler;
    private final RuntimeConfigVisitor runtimeConfig = new RuntimeConfigVisitor() {
        @Override public void begin() { }
        @Override public <T> T readValue(Option<T> option) { return option.getValue(); }
        @Override public void end() { }
    };

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        SignedIn.trust();
        cloud = SignedIn.CLOUD;
    }

    @AfterClass
    public static void forgetTheCloud() {
        TestCloud.forgetTrust();
    }

    @Before
    public void setUp() throws Exception {
        app = (WeatherApplication) RuntimeEnvironment.getApplication();
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        SignedIn.signIn(); // the payment backend is on the app's API host, and the app's HTTP client sends the user's token
        cloud.state().acceptPayments = false;
        cloud.state().orders.clear();
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        cloud.stop();
    }

    @Test
    public void checkoutFromTheProviderEndsUnpaid() throws Exception {
        // the payer signs in and approves at the approval page
        PaypalCheckoutActivity checkout = checkoutBackFromApprovalPage("&email=payer%40example.com");

        assertEquals(Activity.RESULT_CANCELED, shadowOf(checkout).getResultCode());
        MarketingPaymentResult result = shadowOf(checkout).getResultIntent().getParcelableExtra("com.dordatix.android.marketingpayment#payment_result");
        assertEquals("paypal", result.getCheckoutCodename());
        assertTrue(result.isHasError());
        assertEquals("PAYMENT_ERROR", result.getErrorReason());
        // one order, with the approving payer and the amount that the nonce stands for, recorded unpaid
        assertEquals(1, cloud.state().orders.size());
        JsonObject order = cloud.state().orders.get(0);
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals("payer@example.com", order.get("email").getAsString());
        assertEquals("59.98", order.getAsJsonObject("paypal").get("amount").getAsString());
    }

    @Test
    public void cancelAtTheApprovalPageEndsCancelledWithoutOrder() throws Exception {
        PaypalCheckoutActivity checkout = checkoutBackFromApprovalPage("&cancel=1");

        MarketingPaymentResult result = shadowOf(checkout).getResultIntent().getParcelableExtra("com.dordatix.android.marketingpayment#payment_result");
        assertTrue(result.isCancelled());
        assertFalse(result.isHasError());
        assertTrue(cloud.state().orders.isEmpty());
    }

    /**
     * The app's PayPal provider opens the checkout screen; Braintree, pointed at the stand-in by the client token,
     * opens the approval page in the browser; the payer answers there (the page's query), and the browser follows the
     * page's redirect to the app's return URL, which the system hands to the activity that resolves it.
     */
    private PaypalCheckoutActivity checkoutBackFromApprovalPage(String answer) throws Exception {
        PaypalCheckoutProvider provider = ((AppComponent) app.generatedComponent()).paypalCheckoutProviderProvider.get();
        AppCompatActivity shop = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Cart cart = Cart.builder().add("NRG01", 2).consumerToken("c0ffee").build();

        provider.pay(shop, new Checkout(cart, new ArrayList<>(), null, "c0ffee"), "fr_FR", 59.98f, "EUR", new ArrayList<>(), new HashMap<>(), 7);
        Intent started = shadowOf(shop).getNextStartedActivity();
        assertEquals(PaypalCheckoutActivity.class.getName(), started.getComponent().getClassName());

        return answerAtApprovalPage(Robolectric.buildActivity(PaypalCheckoutActivity.class, started).setup(), answer);
    }

    /**
     * The checkout screen's way through the browser: Braintree opens the approval page, the payer answers there (the
     * page's query), and the browser follows the page's redirect to the app's return URL, which the system hands to
     * the activity that resolves it; the screen then finishes.
     */
    public static PaypalCheckoutActivity answerAtApprovalPage(ActivityController<PaypalCheckoutActivity> screen, String answer) throws Exception {
        PaypalCheckoutActivity checkout = screen.get();
        Intent browser = null;
        for (int i = 0; i < 250 && browser == null && !checkout.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            browser = shadowOf(checkout).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        screen.pause().stop();

        HttpURLConnection page = (HttpURLConnection) new URL(browser.getData() + answer).openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location"))).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(PaypalCheckoutActivity.class.getName(), checkout.getPackageManager().resolveActivity(back, 0).activityInfo.name);
        screen.newIntent(back).restart().resume();
        SignedInDashboard.idleUntil(checkout::isFinishing);
        assertTrue(checkout.isFinishing());
        return checkout;
    }

    @Test
    public void orderIsRefusedUntilTheTestAcceptsPayments() throws Exception {
        BackendOrderer<PaypalBackendOrdererResult> orderer = new BackendOrdererImpl<>(app, new app.http.OkHttpNetworkClient(new OkHttpClient()), runtimeConfig);
        Order order = Order.builder().cart(Cart.builder().add("NRG01", 1).build()).paymentMethod("paypal").locale("fr_FR").build();

        AtomicReference<Object> unpaid = finalize(orderer, order);
        assertEquals(ProxyErrorCode.PAYMENT_ERROR, unpaid.get());

        cloud.state().acceptPayments = true; // the test's own call sets paid
        AtomicReference<Object> paid = finalize(orderer, order);
        assertFalse(((PaypalBackendOrdererResult) paid.get()).getOrderId().isEmpty());
        assertEquals(2, cloud.state().orders.size());
    }

    private static AtomicReference<Object> finalize(BackendOrderer<PaypalBackendOrdererResult> orderer, Order order) throws InterruptedException {
        AtomicReference<Object> outcome = new AtomicReference<>();
        orderer.finalizeTransaction(order, new BackendOrderer.Callback<PaypalBackendOrdererResult>() {
            @Override public void onError(ProxyErrorCode code) { outcome.set(code); }
            @Override public void onSuccess(PaypalBackendOrdererResult result) { outcome.set(result); }
        }, PaypalBackendOrdererResult.class);
        SignedInDashboard.idleUntil(() -> outcome.get() != null);
        return outcome;
    }
}
