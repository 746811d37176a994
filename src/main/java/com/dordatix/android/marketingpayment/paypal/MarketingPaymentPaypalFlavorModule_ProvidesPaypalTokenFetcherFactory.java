/*
 * Dagger factory for the PayPal token fetcher. Each get() asks the three providers for a context,
 * HTTP client and runtime config visitor and hands them, with the module, to the static
 * providesPaypalTokenFetcher. That method delegates to the module and passes the result through
 * NativeConnectionState.checkNotNull2 before returning it. The factory keeps no instance of its
 * own.
 */
package com.dordatix.android.marketingpayment.paypal;

import android.content.Context;

import androidx.fragment.app.NativeConnectionState;

import com.dordatix.android.marketingpayment.MarketingHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.config3.RuntimeConfigVisitor;

public final class MarketingPaymentPaypalFlavorModule_ProvidesPaypalTokenFetcherFactory implements Factory<PaypalTokenFetcher> {
    private final Provider<Context> contextProvider;
    private final Provider<MarketingHttpClient> marketingHttpClientProvider;
    private final MarketingPaymentPaypalFlavorModule module;
    private final Provider<RuntimeConfigVisitor> runtimeConfigProvider;

    /**
     * supplier, supplier2 and supplier3 are the context, HTTP client and runtime config providers,
     * in that order.
     */
    public MarketingPaymentPaypalFlavorModule_ProvidesPaypalTokenFetcherFactory(MarketingPaymentPaypalFlavorModule module, Provider<Context> supplier, Provider<MarketingHttpClient> supplier2, Provider<RuntimeConfigVisitor> supplier3) {
        this.module = module;
        this.contextProvider = supplier;
        this.marketingHttpClientProvider = supplier2;
        this.runtimeConfigProvider = supplier3;
    }

    public static MarketingPaymentPaypalFlavorModule_ProvidesPaypalTokenFetcherFactory create(MarketingPaymentPaypalFlavorModule module, Provider<Context> contextProvider, Provider<MarketingHttpClient> marketingHttpClientProvider, Provider<RuntimeConfigVisitor> runtimeConfigProvider) {
        return new MarketingPaymentPaypalFlavorModule_ProvidesPaypalTokenFetcherFactory(module, contextProvider, marketingHttpClientProvider, runtimeConfigProvider);
    }

    /**
     * Static so callers holding resolved values can build a fetcher without a factory instance.
     */
    public static PaypalTokenFetcher providesPaypalTokenFetcher(MarketingPaymentPaypalFlavorModule instance, Context context, MarketingHttpClient marketingHttpClient, RuntimeConfigVisitor runtimeConfigVisitor) {
        PaypalTokenFetcher result = instance.providesPaypalTokenFetcher(context, marketingHttpClient, runtimeConfigVisitor);
        NativeConnectionState.checkNotNull2(result);
        return result;
    }

    @Override
    public PaypalTokenFetcher get() {
        return providesPaypalTokenFetcher(this.module, this.contextProvider.get(), this.marketingHttpClientProvider.get(), this.runtimeConfigProvider.get());
    }
}
