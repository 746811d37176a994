package com.dordatix.android.marketingpayment.stripe;

import com.dordatix.android.marketingpayment.BackendOrderer;

/**
 * Provides the card checkout: its provider, the card and locale helpers of its form and the
 * interactor. Each call builds a new instance.
 */
public class MarketingPaymentStripeModule {

    public StripeCheckoutProvider provideStripeCheckoutProvider() {
        return new StripeCheckoutProvider();
    }

    public CreditCardUtils provideCreditCardUtils() {
        return new CreditCardUtils();
    }

    public LocaleUtils provideLocaleUtils() {
        return new LocaleUtils();
    }

    public StripeCheckoutContract.Interactor provideStripeCheckoutInteractor(StripeCheckoutProvider stripeCheckoutProvider,
                                                                             BackendOrderer<StripeBackendOrdererResult> backendOrderer) {
        return new StripeCheckoutInteractorImpl(stripeCheckoutProvider, backendOrderer);
    }
}
