package com.dordatix.android.marketingpayment.stripe;

import com.dordatix.android.marketingpayment.BackendOrderer;

/**
 * Activity-scoped module of the card checkout screen: builds the interactor that drives its steps.
 */
public class StripeCheckoutActivityModule {

    public StripeCheckoutContract.Interactor provideStripeCheckoutInteractor(StripeCheckoutProvider stripeCheckoutProvider,
                                                                             BackendOrderer<StripeBackendOrdererResult> backendOrderer) {
        return new StripeCheckoutInteractorImpl(stripeCheckoutProvider, backendOrderer);
    }
}
