package com.dordatix.android.marketingmessaging.checkout;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.android.marketingpayment.CheckoutProvider;
import com.dordatix.dordatix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.di2.AppComponent;
import app.start.DeviceHost;
import com.dordatix.dordatix.WeatherApplication;

/**
 * Checkout bar of a marketing message: with fewer than three payment providers each one gets its own button
 * and the single pay button goes; tapping a provider's button asks the bar's listener (the details screen's
 * CheckoutListener) to pay with that provider. Its click listener (textfield.CheckoutOrDoneClickListener kind 1) read the tapped row as the
 * other generation's CheckoutProviderView and failed with a ClassCastException.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceHost.NoNativeLibrary.class, DeviceHost.ManifestProviders.class},
        instrumentedPackages = "com.dordatix.obveza")
public class CheckoutViewTest {

    @Test
    public void eachProviderButtonPaysWithItsProvider() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppComponent component = (AppComponent) ((WeatherApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        CheckoutView bar = new CheckoutView(screen, null);
        List<CheckoutProvider> paid = new ArrayList<>();
        bar.setListener(paid::add);
        // the app's providers, as WeatherApplication registers them
        CheckoutProvider paypal = component.paypalCheckoutProviderProvider.get();
        CheckoutProvider card = component.stripeCheckoutProviderProvider.get();

        bar.setViewModel(Arrays.asList(paypal, card));

        assertEquals(View.GONE, bar.payButton.getVisibility());
        LinearLayout rows = bar.findViewById(R.id.pay_providers);
        assertEquals("two provider rows with a space between", 3, rows.getChildCount());
        ((CheckoutProviderView) rows.getChildAt(2)).providerButton.performClick();
        ((CheckoutProviderView) rows.getChildAt(0)).providerButton.performClick();
        assertEquals(Arrays.asList(card, paypal), paid);
    }
}
