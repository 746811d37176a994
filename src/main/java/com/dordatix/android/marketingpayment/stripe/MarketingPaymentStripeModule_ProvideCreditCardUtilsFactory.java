/*
 * Dagger factory that asks MarketingPaymentStripeModule for a CreditCardUtils on each get. It
 * rejects a null result instead of returning it.
 */
package com.dordatix.android.marketingpayment.stripe;

import dagger.internal.Preconditions;

public final class MarketingPaymentStripeModule_ProvideCreditCardUtilsFactory implements dagger.internal.Factory {
    private final MarketingPaymentStripeModule module;

    public MarketingPaymentStripeModule_ProvideCreditCardUtilsFactory(MarketingPaymentStripeModule module) {
        this.module = module;
    }

    @Override
    public CreditCardUtils get() {
        // Every get goes back to the module; this factory keeps no instance between calls.
        return provideCreditCardUtils(module);
    }

    public static MarketingPaymentStripeModule_ProvideCreditCardUtilsFactory create(
            MarketingPaymentStripeModule module) {
        return new MarketingPaymentStripeModule_ProvideCreditCardUtilsFactory(module);
    }

    public static CreditCardUtils provideCreditCardUtils(MarketingPaymentStripeModule instance) {
        CreditCardUtils utils = instance.provideCreditCardUtils();
        // A null from the module makes this throw rather than reach callers.
        Preconditions.checkNotNullFromProvides(utils);
        return utils;
    }
}
