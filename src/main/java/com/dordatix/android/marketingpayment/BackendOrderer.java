package com.dordatix.android.marketingpayment;

/**
 * Talks to the order backend of the marketing payment: prices a cart and finalizes a paid
 * order. T is the result type of a finalized transaction for one payment provider.
 */
public interface BackendOrderer<T> {

    /**
     * Sends the cart for pricing; the callback receives the resulting Checkout.
     */
    void updateCart(Cart cart, String locale, Callback<Checkout> callback);

    /**
     * Sends the paid order; the callback receives the backend's answer parsed as resultClass.
     */
    void finalizeTransaction(Order order, Callback<T> callback, Class<T> resultClass);

    interface Callback<R> {
        void onError(ProxyErrorCode code);

        void onSuccess(R result);
    }
}
