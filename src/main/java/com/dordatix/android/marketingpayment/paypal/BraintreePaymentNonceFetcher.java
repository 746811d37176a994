package com.dordatix.android.marketingpayment.paypal;

import androidx.appcompat.app.AppCompatActivity;

import com.braintreepayments.api.PaymentMethodNonce;
import com.dordatix.android.marketingpayment.Cancellable;

/**
 * Lets the user approve the payment with PayPal and hands back the Braintree payment nonce.
 */
public interface BraintreePaymentNonceFetcher {

    Cancellable fetch(AppCompatActivity activity, String token, String price, String currency, Callback callback);

    interface Callback {
        void onCancel();

        void onError(String errorMessage);

        void onSuccess(PaymentMethodNonce nonce);
    }
}
