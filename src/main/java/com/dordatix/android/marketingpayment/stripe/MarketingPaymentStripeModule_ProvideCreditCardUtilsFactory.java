package com.dordatix.android.marketingpayment.stripe;

import androidx.fragment.app.e1_2;

/**
 * Factory for CreditCardUtils. Each get() asks the module again, so this class keeps no instance
 * of its own.
 */
public final class MarketingPaymentStripeModule_ProvideCreditCardUtilsFactory implements iy.f_2 {
    private final MarketingPaymentStripeModule module;

    public MarketingPaymentStripeModule_ProvideCreditCardUtilsFactory(MarketingPaymentStripeModule module) {
        this.module = module;
    }

    @Override
    public CreditCardUtils get() {
        return provideCreditCardUtils(module);
    }

    public static MarketingPaymentStripeModule_ProvideCreditCardUtilsFactory create(
            MarketingPaymentStripeModule module) {
        return new MarketingPaymentStripeModule_ProvideCreditCardUtilsFactory(module);
    }

    public static CreditCardUtils provideCreditCardUtils(MarketingPaymentStripeModule instance) {
        CreditCardUtils utils = instance.provideCreditCardUtils();
        e1_2.c(utils);
        return utils;
    }
}
