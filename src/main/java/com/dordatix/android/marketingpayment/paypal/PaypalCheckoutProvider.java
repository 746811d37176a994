/*
 * Describes PayPal as a checkout option: its display name, logo, colours and the codename
 * "paypal". When pay is called, it starts PaypalCheckoutActivity with the locale, price, currency,
 * the checkout's cart, the metadata and the request code.
 */
package com.dordatix.android.marketingpayment.paypal;

import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.android.marketingpayment.Checkout;
import com.dordatix.android.marketingpayment.CheckoutProvider;
import com.dordatix.android.marketingpayment.Product;

import java.util.HashMap;
import java.util.List;

public final class PaypalCheckoutProvider implements CheckoutProvider {

    static final String CODENAME = "paypal";

    @Override
    public int getNameResourceId() {
        return R.string.mp_paypal_name;
    }

    @Override
    public int getLogoResourceId() {
        return R.drawable.mp_paypal_logo;
    }

    @Override
    public int getBackgroundColor() {
        return Color.parseColor("#FFCC00");
    }

    @Override
    public int getTextColor() {
        return Color.BLACK;
    }

    @Override
    public boolean isPaymentAvailable() {
        // Always returns true, so the interactor's unavailable branch in launchPayment never runs
        // with this provider.
        return true;
    }

    @Override
    public String getCodename() {
        return CODENAME;
    }

    @Override
    public void pay(
            AppCompatActivity activity,
            Checkout checkout,
            String locale,
            float price,
            String currency,
            List<Product> products,
            HashMap<String, String> metadata,
            int requestCode
    ) {
        // The products list is not forwarded; the activity receives the cart taken from checkout
        // instead.
        PaypalCheckoutActivity.startActivity(activity, locale, price, currency, checkout.getCart(), metadata, requestCode);
    }
}
