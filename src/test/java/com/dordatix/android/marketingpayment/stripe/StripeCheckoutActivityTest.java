package com.dordatix.android.marketingpayment.stripe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.android.marketingpayment.Cart;
import com.dordatix.android.marketingpayment.Checkout;
import com.dordatix.android.marketingpayment.MarketingPaymentResult;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;


import app.di2.AppComponent;
import app.start.DeviceHost;
import app.start.SignedIn;
import app.start.SignedInDashboard;
import cloud.CloudServer;
import cloud.TestCloud;
import com.dordatix.dordatix.WeatherApplication;
import com.google.gson.JsonObject;
import com.stripe.android.core.networking.ConnectionFactory;

/**
 * Card checkout on WeatherApplication: the app's card provider starts the checkout screen, the user goes
 * through its contact, card and confirmation steps; nothing is ordered before the order is confirmed, so leaving
 * the checkout ends unpaid. Pay creates the card's payment method through the provider's library at its API stand-in
 * (the device's connections to the provider's hosts lead to the cloud stand-in), then orders at the payment backend
 * that the app's settings name, the cloud stand-in, which answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StripeCheckoutActivityTest {

    private static final String RESULT = "com.dordatix.android.marketingpayment#payment_result";

    private StripeCheckoutProvider provider;
    private AppCompatActivity shop;

    @BeforeClass
    public static void trustTheCloud() throws Exception {
        SignedIn.trust();
    }

    @AfterClass
    public static void forgetTheCloud() {
        TestCloud.forgetTrust();
    }

    @Before
    public void setUp() throws Exception {
        routeStripeHostsTo(SignedIn.CLOUD);
        // the app's card provider, as WeatherApplication registers it; its screen is injected by the app's graph
        provider = ((AppComponent) ((WeatherApplication) RuntimeEnvironment.getApplication()).generatedComponent())
                .stripeCheckoutProviderProvider.get();
        shop = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The device's network: the provider's hosts (api., m., q., r.stripe.com) lead to the stand-in, path and query kept. */
    public static void routeStripeHostsTo(CloudServer cloud) {
        ConnectionFactory.Default.INSTANCE.setConnectionOpener((request, applyFields) -> {
            try {
                URL url = new URL(request.getUrl());
                URL routed = new URL(cloud.baseUrl() + "/stripe/" + url.getHost() + url.getFile());
                HttpsURLConnection connection = (HttpsURLConnection) routed.openConnection();
                // the stand-in's own trust: the JVM's default TLS context may have been made before the test trusted it
                SSLContext tls = SSLContext.getInstance("TLS");
                tls.init(null, new TrustManager[] {cloud.trustManager()}, null);
                connection.setSSLSocketFactory(tls.getSocketFactory());
                applyFields.invoke(connection, request);
                return connection;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @After
    public void tearDown() {
        ConnectionFactory.Default.INSTANCE.setConnectionOpener(ConnectionFactory.ConnectionOpener.Default.INSTANCE);
        SignedIn.CLOUD.stop();
    }

    private StripeCheckoutActivity pay(Cart cart, float price) {
        provider.pay(shop, new Checkout(cart, new ArrayList<>(), "pk_local_stand_in", "c0ffee"), "fr_FR", price, "EUR", new ArrayList<>(), new HashMap<>(), 7);
        Intent started = shadowOf(shop).getNextStartedActivity();
        assertEquals(StripeCheckoutActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(StripeCheckoutActivity.class, started).setup().get();
    }

    private static String nextYear() {
        return String.format("%02d", (Calendar.getInstance().get(Calendar.YEAR) + 1) % 100);
    }

    /** The user fills the contact and card steps; the confirmation step shows what is paid. */
    private static View confirmationStep(StripeCheckoutActivity checkout) {
        View contact = checkout.findViewById(R.id.form_contact);
        ((EditText) contact.findViewById(R.id.email)).setText("ana@example.com");
        ((EditText) contact.findViewById(R.id.phone)).setText("+33 1 23 45 67 89");
        contact.findViewById(R.id.next).performClick();

        View card = checkout.findViewById(R.id.form_payment);
        assertEquals(View.VISIBLE, card.getVisibility());
        ((EditText) card.findViewById(R.id.card_number)).setText("4242424242424242");
        ((EditText) card.findViewById(R.id.card_expiration)).setText("12" + nextYear());
        ((EditText) card.findViewById(R.id.cvv)).setText("123");
        card.findViewById(R.id.next).performClick();

        View confirmation = checkout.findViewById(R.id.form_confirmation);
        assertEquals(View.VISIBLE, confirmation.getVisibility());
        String summary = ((TextView) confirmation.findViewById(R.id.summary)).getText().toString();
        assertTrue(summary, summary.startsWith("ana@example.com\n**** 4242\n"));
        assertFalse(confirmation.findViewById(R.id.submit).isEnabled()); // nothing is paid before the order is confirmed
        return confirmation;
    }

    @Test
    public void payingOrdersAtTheStandInWhichAnswersUnpaid() throws Exception {
        SignedIn.signIn(); // the payment backend, at the stand-in where the app's settings point, orders for a signed-in user
        StripeCheckoutActivity checkout = pay(Cart.builder().add("NRG01", 2).consumerToken("c0ffee").build(), 59.98f);
        View confirmation = confirmationStep(checkout);
        ((CheckBox) confirmation.findViewById(R.id.confirmation)).performClick();
        confirmation.findViewById(R.id.submit).performClick();
        SignedInDashboard.idleUntil(checkout::isFinishing);

        assertTrue(checkout.isFinishing());
        MarketingPaymentResult result = shadowOf(checkout).getResultIntent().getParcelableExtra(RESULT);
        assertTrue(result.isHasError());
        assertEquals(result.getErrorMessage(), "PAYMENT_ERROR", result.getErrorReason());
        assertEquals(1, SignedIn.CLOUD.state().orders.size());
        JsonObject order = SignedIn.CLOUD.state().orders.get(0);
        assertFalse(order.get("paid").getAsBoolean());
        JsonObject card = SignedIn.CLOUD.state().paymentMethods.get(order.get("token").getAsString()).getAsJsonObject("card");
        assertEquals("4242", card.get("last4").getAsString());
    }

    @Test
    public void userLeavingTheCheckoutEndsUnpaid() {
        StripeCheckoutActivity checkout = pay(Cart.builder().add("NRG01", 2).consumerToken("c0ffee").build(), 59.98f);
        confirmationStep(checkout);

        // back through the steps, then out of the checkout
        checkout.onBackPressed();
        checkout.onBackPressed();
        assertFalse(checkout.isFinishing());
        checkout.onBackPressed();

        assertTrue(checkout.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(checkout).getResultCode());
        MarketingPaymentResult result = shadowOf(checkout).getResultIntent().getParcelableExtra(RESULT);
        assertTrue(result.isCancelled());
        assertEquals("creditcard", result.getCheckoutCodename());
    }

    @Test
    public void expiredCardStaysOnTheCardStep() {
        StripeCheckoutActivity checkout = pay(Cart.builder().add("NRG01", 1).build(), 29.99f);
        checkout.moveToNextStep();
        View card = checkout.findViewById(R.id.form_payment);
        ((EditText) card.findViewById(R.id.card_number)).setText("4242424242424242");
        int lastYear = (Calendar.getInstance().get(Calendar.YEAR) - 1) % 100;
        ((EditText) card.findViewById(R.id.card_expiration)).setText(String.format("12%02d", lastYear));
        ((EditText) card.findViewById(R.id.cvv)).setText("123");
        card.findViewById(R.id.next).performClick();

        assertNotNull(((EditText) card.findViewById(R.id.card_expiration)).getError());
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.GONE, checkout.findViewById(R.id.form_confirmation).getVisibility());
    }

    @Test
    public void checkoutWithoutPriceEndsInError() {
        // the screen refuses a form without a price: nothing to pay, the caller gets an error back
        StripeCheckoutActivity checkout = pay(Cart.builder().add("NRG01", 1).build(), 0f);

        assertTrue(checkout.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(checkout).getResultCode());
        MarketingPaymentResult result = shadowOf(checkout).getResultIntent().getParcelableExtra(RESULT);
        assertTrue(result.isHasError());
        assertFalse(result.isCancelled());
    }
}
