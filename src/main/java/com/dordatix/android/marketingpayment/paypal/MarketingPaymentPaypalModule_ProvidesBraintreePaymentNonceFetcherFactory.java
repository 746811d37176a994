/*
 * Dagger factory for the Braintree payment nonce fetcher: get() calls the module's no-argument
 * provider method and passes the result through NativeConnectionState.checkNotNull2. It keeps no
 * instance, so each call returns whatever the module hands back.
 */
package com.dordatix.android.marketingpayment.paypal;

import androidx.fragment.app.NativeConnectionState;

import dagger.internal.Factory;

public final class MarketingPaymentPaypalModule_ProvidesBraintreePaymentNonceFetcherFactory implements Factory<BraintreePaymentNonceFetcher> {
    private final MarketingPaymentPaypalModule module;

    public MarketingPaymentPaypalModule_ProvidesBraintreePaymentNonceFetcherFactory(MarketingPaymentPaypalModule module) {
        this.module = module;
    }

    public static MarketingPaymentPaypalModule_ProvidesBraintreePaymentNonceFetcherFactory create(MarketingPaymentPaypalModule module) {
        return new MarketingPaymentPaypalModule_ProvidesBraintreePaymentNonceFetcherFactory(module);
    }

    /**
     * Static so callers can get a fetcher from a module without building a factory.
     */
    public static BraintreePaymentNonceFetcher providesBraintreePaymentNonceFetcher(MarketingPaymentPaypalModule instance) {
        BraintreePaymentNonceFetcher result = instance.providesBraintreePaymentNonceFetcher();
        NativeConnectionState.checkNotNull2(result);
        return result;
    }

    @Override
    public BraintreePaymentNonceFetcher get() {
        return providesBraintreePaymentNonceFetcher(this.module);
    }
}
