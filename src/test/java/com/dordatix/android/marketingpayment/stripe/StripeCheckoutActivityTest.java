package com.dordatix.android.marketingpayment.stripe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.android.marketingpayment.Cart;
import com.dordatix.android.marketingpayment.Checkout;
import com.dordatix.android.marketingpayment.MarketingPaymentResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;


import app.di2.AppComponent;
import app.start.DeviceHost;
import com.dordatix.dordatix.WeatherApplication;

/**
 * P9.5 card checkout on WeatherApplication: the app's card provider starts the checkout screen, the user goes
 * through its contact, card and confirmation steps; nothing is ordered before the order is confirmed, so leaving
 * the checkout ends unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
public class StripeCheckoutActivityTest {

    private static final String RESULT = "com.dordatix.android.marketingpayment#payment_result";

    private StripeCheckoutProvider provider;
    private AppCompatActivity shop;

    @Before
    public void setUp() {
        // the app's card provider, as WeatherApplication registers it; its screen is injected by the app's graph
        provider = ((AppComponent) ((WeatherApplication) RuntimeEnvironment.getApplication()).generatedComponent())
                .stripeCheckoutProviderProvider.get();
        shop = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private StripeCheckoutActivity pay(Cart cart, float price) {
        provider.pay(shop, new Checkout(cart, new ArrayList<>(), "pk_test_0", "c0ffee"), "fr_FR", price, "EUR", new ArrayList<>(), new HashMap<>(), 7);
        Intent started = shadowOf(shop).getNextStartedActivity();
        assertEquals(StripeCheckoutActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(StripeCheckoutActivity.class, started).setup().get();
    }

    private static String nextYear() {
        return String.format("%02d", (Calendar.getInstance().get(Calendar.YEAR) + 1) % 100);
    }

    @Test
    public void userLeavingTheCheckoutEndsUnpaid() {
        StripeCheckoutActivity checkout = pay(Cart.builder().add("NRG01", 2).consumerToken("c0ffee").build(), 59.98f);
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
