/*
 * Builds the PayPal checkout parts through plain factory methods: the provider and the Braintree
 * nonce fetcher need no arguments, and the interactor is built from those two plus the order
 * backend and a PayPal token fetcher passed in.
 */
package com.dordatix.android.marketingpayment.paypal;

import com.dordatix.android.marketingpayment.BackendOrderer;

/**
 * Provides the PayPal checkout: its provider, the Braintree nonce fetcher and the interactor.
 * Each call builds a new instance.
 */
public class MarketingPaymentPaypalModule {

    public PaypalCheckoutProvider providesPaypalCheckoutProvider() {
        return new PaypalCheckoutProvider();
    }

    public BraintreePaymentNonceFetcher providesBraintreePaymentNonceFetcher() {
        return new BraintreePaymentNonceFetcherImpl();
    }

    /**
     * Nothing here reuses earlier results, so the interactor shares a provider with other code
     * only if the caller passes that same instance.
     */
    public PaypalCheckoutContract.Interactor providePaypalCheckoutInteractor(PaypalCheckoutProvider paypalCheckoutProvider,
                                                                             BraintreePaymentNonceFetcher braintreePaymentNonceFetcher,
                                                                             BackendOrderer<PaypalBackendOrdererResult> backendOrderer,
                                                                             PaypalTokenFetcher paypalTokenFetcher) {
        return new PaypalCheckoutInteractorImpl(paypalCheckoutProvider, braintreePaymentNonceFetcher, backendOrderer, paypalTokenFetcher);
    }
}
