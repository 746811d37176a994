/*
 * Dagger factory that asks MarketingPaymentStripeModule for a StripeCheckoutProvider each time get
 * is called. It throws instead of passing on a null provider.
 */
package com.dordatix.android.marketingpayment.stripe;

import dagger.internal.Preconditions;

public final class MarketingPaymentStripeModule_ProvideStripeCheckoutProviderFactory implements dagger.internal.Factory {
    private final MarketingPaymentStripeModule module;

    public MarketingPaymentStripeModule_ProvideStripeCheckoutProviderFactory(
            MarketingPaymentStripeModule module) {
        this.module = module;
    }

    @Override
    public StripeCheckoutProvider get() {
        // The module is called again on every get; this factory caches nothing.
        return provideStripeCheckoutProvider(module);
    }

    public static MarketingPaymentStripeModule_ProvideStripeCheckoutProviderFactory create(
            MarketingPaymentStripeModule module) {
        return new MarketingPaymentStripeModule_ProvideStripeCheckoutProviderFactory(module);
    }

    public static StripeCheckoutProvider provideStripeCheckoutProvider(MarketingPaymentStripeModule instance) {
        StripeCheckoutProvider provider = instance.provideStripeCheckoutProvider();
        // checkNotNullFromProvides throws when the module's method returns null, so get never
        // yields a null provider.
        Preconditions.checkNotNullFromProvides(provider);
        return provider;
    }
}
