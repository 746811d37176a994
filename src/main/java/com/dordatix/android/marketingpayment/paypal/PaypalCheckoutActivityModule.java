/*
 * Supplies the PayPal screen's interactor. Its one provider method passes the checkout provider,
 * Braintree nonce fetcher, backend orderer and token fetcher straight to
 * PaypalCheckoutInteractorImpl, so the interactor works only with what this module is given.
 */
package com.dordatix.android.marketingpayment.paypal;

import com.dordatix.android.marketingpayment.BackendOrderer;

/**
 * Activity-scoped module of the PayPal screen: builds the interactor that drives its steps.
 */
public class PaypalCheckoutActivityModule {

    /**
     * Each call returns a new interactor built from its four arguments, with no checks on them
     * here.
     */
    public PaypalCheckoutContract.Interactor providePaypalCheckoutInteractor(PaypalCheckoutProvider paypalCheckoutProvider,
                                                                             BraintreePaymentNonceFetcher braintreePaymentNonceFetcher,
                                                                             BackendOrderer<PaypalBackendOrdererResult> backendOrderer,
                                                                             PaypalTokenFetcher paypalTokenFetcher) {
        return new PaypalCheckoutInteractorImpl(paypalCheckoutProvider, braintreePaymentNonceFetcher, backendOrderer, paypalTokenFetcher);
    }
}
