/*
 * Describes the credit-card checkout option for a payment chooser: its codename, logo, name and
 * colours. Its pay method opens StripeCheckoutActivity with the order details.
 */
package com.dordatix.android.marketingpayment.stripe;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.android.marketingpayment.Checkout;
import com.dordatix.android.marketingpayment.CheckoutProvider;
import com.dordatix.android.marketingpayment.Product;

import java.util.HashMap;
import java.util.List;

public final class StripeCheckoutProvider implements CheckoutProvider {

    static final String CODENAME = "creditcard";

    @Override
    public String getCodename() {
        return CODENAME;
    }

    @Override
    public boolean isPaymentAvailable() {
        // Always true, so availability never blocks a Stripe payment and the interactor's request
        // check rests on the form data alone.
        return true;
    }


    @Override
    public int getLogoResourceId() {
        return R.drawable.mp_stripe_logo;
    }

    @Override
    public int getNameResourceId() {
        return R.string.mp_stripe_name;
    }

    @Override
    public int getBackgroundColor() {
        // Parsed from a #RRGGBB string into an opaque ARGB int.
        return Color.parseColor("#7cb8de");
    }

    @Override
    public int getTextColor() {
        return Color.WHITE;
    }

    @Override
    public void pay(@NonNull AppCompatActivity activity, @NonNull Checkout checkout, @NonNull String locale, float price, @NonNull String libelle, @NonNull List<Product> products, @NonNull HashMap<String, String> orderDetails, int requestCode) {
        // Every argument, including requestCode, goes unchanged to the activity's start helper.
        StripeCheckoutActivity.startActivity(activity, checkout, locale, price, libelle, products, orderDetails, requestCode);
    }

}
