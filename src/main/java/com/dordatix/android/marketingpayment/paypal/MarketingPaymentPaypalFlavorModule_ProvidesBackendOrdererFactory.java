/*
 * Dagger factory for the PayPal backend orderer. Each get() asks the three providers for a
 * context, HTTP client and runtime config visitor, then passes them with the module to the static
 * providesBackendOrderer. That method delegates to the module and sends the result through
 * NativeConnectionState.checkNotNull2 before returning it. The factory caches nothing itself, so
 * any reuse of instances depends on the providers and the module.
 */
package com.dordatix.android.marketingpayment.paypal;

import android.content.Context;

import androidx.fragment.app.NativeConnectionState;

import com.dordatix.android.marketingpayment.BackendOrderer;
import com.dordatix.android.marketingpayment.MarketingHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.config3.RuntimeConfigVisitor;

public final class MarketingPaymentPaypalFlavorModule_ProvidesBackendOrdererFactory implements Factory<BackendOrderer<PaypalBackendOrdererResult>> {
    private final Provider<Context> contextProvider;
    private final Provider<MarketingHttpClient> marketingHttpClientProvider;
    private final MarketingPaymentPaypalFlavorModule module;
    private final Provider<RuntimeConfigVisitor> runtimeConfigProvider;

    /**
     * supplier, supplier2 and supplier3 are the context, HTTP client and runtime config providers,
     * in that order.
     */
    public MarketingPaymentPaypalFlavorModule_ProvidesBackendOrdererFactory(MarketingPaymentPaypalFlavorModule module, Provider<Context> supplier, Provider<MarketingHttpClient> supplier2, Provider<RuntimeConfigVisitor> supplier3) {
        this.module = module;
        this.contextProvider = supplier;
        this.marketingHttpClientProvider = supplier2;
        this.runtimeConfigProvider = supplier3;
    }

    public static MarketingPaymentPaypalFlavorModule_ProvidesBackendOrdererFactory create(MarketingPaymentPaypalFlavorModule module, Provider<Context> contextProvider, Provider<MarketingHttpClient> marketingHttpClientProvider, Provider<RuntimeConfigVisitor> runtimeConfigProvider) {
        return new MarketingPaymentPaypalFlavorModule_ProvidesBackendOrdererFactory(module, contextProvider, marketingHttpClientProvider, runtimeConfigProvider);
    }

    /**
     * Static so a caller that already holds resolved values can build the orderer without creating
     * a factory.
     */
    public static BackendOrderer<PaypalBackendOrdererResult> providesBackendOrderer(MarketingPaymentPaypalFlavorModule instance, Context context, MarketingHttpClient marketingHttpClient, RuntimeConfigVisitor runtimeConfigVisitor) {
        BackendOrderer<PaypalBackendOrdererResult> result = instance.providesBackendOrderer(context, marketingHttpClient, runtimeConfigVisitor);
        NativeConnectionState.checkNotNull2(result);
        return result;
    }

    @Override
    public BackendOrderer<PaypalBackendOrdererResult> get() {
        return providesBackendOrderer(this.module, this.contextProvider.get(), this.marketingHttpClientProvider.get(), this.runtimeConfigProvider.get());
    }
}
