package com.dordatix.android.marketingpayment;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.List;

/**
 * One way to pay for a marketing offer (Stripe, PayPal): how its button looks, whether it can
 * be used now, and how it starts the payment screen.
 */
public interface CheckoutProvider {

    int getNameResourceId();

    int getLogoResourceId();

    int getBackgroundColor();

    int getTextColor();

    boolean isPaymentAvailable();

    /**
     * Tags the orders and results of this provider.
     */
    String getCodename();

    /**
     * Starts the payment screen; its result comes back to the activity under requestCode.
     */
    void pay(AppCompatActivity activity,
             Checkout checkout,
             String locale,
             float price,
             String currency,
             List<Product> products,
             HashMap<String, String> metadata,
             int requestCode);
}
