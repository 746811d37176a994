package com.dordatix.android.marketingpayment.paypal;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The PayPal payment screen and the interactor that runs its steps (token, Braintree nonce,
 * order). Every outcome is reported with the provider's codename, the currency and the total.
 */
public interface PaypalCheckoutContract {

    interface View {
        void setDefaultResult(String codename, String currency, float total);

        void showCancel(String codename, String currency, float total);

        void showSuccess(String orderId, String codename, String currency, float total);

        void showError(String codename, String currency, float total, String localizedExceptionMessage, String errorType);
    }

    interface Interactor {
        /**
         * Starts the payment from the screen's extras (locale, price, currency, cart, metadata).
         */
        void attach(View view, Bundle savedState, AppCompatActivity activity);

        /**
         * Cancels the running step; its outcome then ends as cancelled.
         */
        void detach();
    }
}
