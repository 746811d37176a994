/*
 * Dagger factory for the PayPal checkout provider: get() calls the module's no-argument provider
 * method and passes the result through NativeConnectionState.checkNotNull2. It caches nothing, so
 * each call returns what the module gives.
 */
package com.dordatix.android.marketingpayment.paypal;

import androidx.fragment.app.NativeConnectionState;

import dagger.internal.Factory;

public final class MarketingPaymentPaypalModule_ProvidesPaypalCheckoutProviderFactory implements Factory<PaypalCheckoutProvider> {
    private final MarketingPaymentPaypalModule module;

    public MarketingPaymentPaypalModule_ProvidesPaypalCheckoutProviderFactory(MarketingPaymentPaypalModule module) {
        this.module = module;
    }

    public static MarketingPaymentPaypalModule_ProvidesPaypalCheckoutProviderFactory create(MarketingPaymentPaypalModule module) {
        return new MarketingPaymentPaypalModule_ProvidesPaypalCheckoutProviderFactory(module);
    }

    /**
     * Static so callers can obtain the provider from a module directly.
     */
    public static PaypalCheckoutProvider providesPaypalCheckoutProvider(MarketingPaymentPaypalModule instance) {
        PaypalCheckoutProvider result = instance.providesPaypalCheckoutProvider();
        NativeConnectionState.checkNotNull2(result);
        return result;
    }

    @Override
    public PaypalCheckoutProvider get() {
        return providesPaypalCheckoutProvider(this.module);
    }
}
