package com.dordatix.android.marketingpayment.stripe;

import com.google.gson.annotations.SerializedName;

/**
 * What the backend answers when a Stripe order is finalized: the order ID and, when the bank asks
 * the buyer to confirm the payment, the secret that the confirmation is made with. Gson fills the
 * fields from the JSON keys of the same names.
 */
public class StripeBackendOrdererResult {

    @SerializedName("orderId")
    private String orderId;

    @SerializedName("authenticationRequired")
    private boolean authenticationRequired;

    @SerializedName("authenticationSecret")
    private String authenticationSecret;

    public String getOrderId() {
        return this.orderId;
    }

    public boolean isAuthenticationRequired() {
        return this.authenticationRequired;
    }

    public String getAuthenticationSecret() {
        return this.authenticationSecret;
    }
}
