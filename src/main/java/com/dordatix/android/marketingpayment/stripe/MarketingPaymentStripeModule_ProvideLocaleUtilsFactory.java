/*
 * Dagger factory that obtains a LocaleUtils from MarketingPaymentStripeModule on each get. It
 * rejects a null result instead of returning it.
 */
package com.dordatix.android.marketingpayment.stripe;

import dagger.internal.Preconditions;

public final class MarketingPaymentStripeModule_ProvideLocaleUtilsFactory implements dagger.internal.Factory {
    private final MarketingPaymentStripeModule module;

    public MarketingPaymentStripeModule_ProvideLocaleUtilsFactory(MarketingPaymentStripeModule module) {
        this.module = module;
    }

    @Override
    public LocaleUtils get() {
        // Each call reaches the module, so any reuse of the instance depends on the module itself.
        return provideLocaleUtils(module);
    }

    public static MarketingPaymentStripeModule_ProvideLocaleUtilsFactory create(
            MarketingPaymentStripeModule module) {
        return new MarketingPaymentStripeModule_ProvideLocaleUtilsFactory(module);
    }

    public static LocaleUtils provideLocaleUtils(MarketingPaymentStripeModule instance) {
        LocaleUtils utils = instance.provideLocaleUtils();
        // A null LocaleUtils from the module causes an exception here.
        Preconditions.checkNotNullFromProvides(utils);
        return utils;
    }
}
