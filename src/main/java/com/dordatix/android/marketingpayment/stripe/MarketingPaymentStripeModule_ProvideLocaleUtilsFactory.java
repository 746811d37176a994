package com.dordatix.android.marketingpayment.stripe;

import androidx.fragment.app.e1_2;

/**
 * Factory for LocaleUtils. Each get() asks the module again and keeps nothing between calls.
 */
public final class MarketingPaymentStripeModule_ProvideLocaleUtilsFactory implements iy.f_2 {
    private final MarketingPaymentStripeModule module;

    public MarketingPaymentStripeModule_ProvideLocaleUtilsFactory(MarketingPaymentStripeModule module) {
        this.module = module;
    }

    @Override
    public LocaleUtils get() {
        return provideLocaleUtils(module);
    }

    public static MarketingPaymentStripeModule_ProvideLocaleUtilsFactory create(
            MarketingPaymentStripeModule module) {
        return new MarketingPaymentStripeModule_ProvideLocaleUtilsFactory(module);
    }

    public static LocaleUtils provideLocaleUtils(MarketingPaymentStripeModule instance) {
        LocaleUtils utils = instance.provideLocaleUtils();
        e1_2.c(utils);
        return utils;
    }
}
