package com.dordatix.android.marketingpayment.paypal;

/**
 * Asks the order backend for the client token that the PayPal flow starts with.
 */
public interface PaypalTokenFetcher {

    void fetchPaypalToken(String locale, Callback callback);

    interface Callback {
        void onError(String errorMessage);

        void onSuccess(String token);
    }
}
