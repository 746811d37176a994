package com.dordatix.android.marketingpayment.paypal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.android.marketingpayment.BackendOrderer;
import com.dordatix.android.marketingpayment.BackendOrdererImpl;
import com.dordatix.android.marketingpayment.Cart;
import com.dordatix.android.marketingpayment.Checkout;
import com.dordatix.android.marketingpayment.MarketingPaymentResult;
import com.dordatix.android.marketingpayment.Order;
import com.dordatix.android.marketingpayment.ProxyErrorCode;
import com.dordatix.android.marketingpayment.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import app.config3.Option;
import app.config3.RuntimeConfigVisitor;
import app.testing.TestHiltApplication;
import cloud.CloudServer;
import net.jalvovia.HttpClient;
import okhttp3.OkHttpClient;

/** P9.4 PayPal checkout against the payment stand-in at stubs/cloud /payment: nothing is paid unless the test's own call accepts payments. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHiltApplication.class) // WeatherApplication is not in the build yet
public class PaypalCheckoutActivityTest {

    private final CloudServer cloud = new CloudServer();
    private Context app;
    private HttpClient http;
    private final RuntimeConfigVisitor runtimeConfig = new RuntimeConfigVisitor() {
        @Override public void begin() { }
        @Override public <T> T readValue(Option<T> option) { return option.getValue(); }
        @Override public void end() { }
    };

    @Before
    public void setUp() throws Exception {
        cloud.start(0);
        // the app's setting for the payment backend (the stage's base url) points at this test's stand-in
        Context base = RuntimeEnvironment.getApplication();
        Resources res = base.getResources();
        Resources pointed = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override
            public String getString(int id) {
                if (id == R.string.mp_base_backend_base_url_prod || id == R.string.mp_base_backend_base_url_pre_prod) {
                    return cloud.baseUrl() + "/payment";
                }
                return super.getString(id);
            }
        };
        app = new ContextWrapper(base) {
            @Override
            public Resources getResources() {
                return pointed;
            }
        };
        http = new app.http.OkHttpNetworkClient(new OkHttpClient());
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void checkoutFromTheProviderEndsUnpaid() throws Exception {
        try {
            // the PayPal SDK queues its work on WorkManager, which the app's manifest leaves to the application
            androidx.work.WorkManager.initialize(app, new androidx.work.Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
            // one WorkManager a process
        }
        PaypalCheckoutProvider provider = new PaypalCheckoutProvider();
        TestHiltApplication.<PaypalCheckoutActivity>injectWith(PaypalCheckoutActivity_GeneratedInjector.class, target -> target.interactor = new PaypalCheckoutInteractorImpl(provider,
                new BraintreePaymentNonceFetcherImpl(), new BackendOrdererImpl<>(app, http, runtimeConfig), new PaypalTokenFetcherImpl(app, http, runtimeConfig)));
        AppCompatActivity shop = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Cart cart = Cart.builder().add("NRG01", 2).consumerToken("c0ffee").build();

        provider.pay(shop, new Checkout(cart, new ArrayList<>(), null, "c0ffee"), "fr_FR", 59.98f, "EUR", new ArrayList<>(), new HashMap<>(), 7);
        Intent started = shadowOf(shop).getNextStartedActivity();
        assertEquals(PaypalCheckoutActivity.class.getName(), started.getComponent().getClassName());

        PaypalCheckoutActivity checkout = Robolectric.buildActivity(PaypalCheckoutActivity.class, started).setup().get();
        for (int i = 0; i < 200 && !checkout.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(checkout.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(checkout).getResultCode());
        MarketingPaymentResult result = shadowOf(checkout).getResultIntent().getParcelableExtra("com.dordatix.android.marketingpayment#payment_result");
        assertEquals("paypal", result.getCheckoutCodename());
        assertTrue(result.isHasError());
        assertTrue(cloud.state().orders.isEmpty());
    }

    @Test
    public void orderIsRefusedUntilTheTestAcceptsPayments() throws Exception {
        BackendOrderer<PaypalBackendOrdererResult> orderer = new BackendOrdererImpl<>(app, http, runtimeConfig);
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
        for (int i = 0; i < 250 && outcome.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome;
    }
}
