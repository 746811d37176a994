/*
 * Dagger factory for the flavor module's BackendOrderer. It keeps the module and one provider per
 * dependency. On each get it pulls a fresh value from every provider and passes them to the
 * module, then rejects a null result. The static create and providesBackendOrderer methods give
 * callers the same paths without a constructor call or a factory instance.
 */
package com.dordatix.android.marketingpayment.stripe;

import android.content.Context;

import dagger.internal.Preconditions;

import com.dordatix.android.marketingpayment.BackendOrderer;
import com.dordatix.android.marketingpayment.MarketingHttpClient;

import javax.inject.Provider;

import app.config3.RuntimeConfigVisitor;

/**
 * The three providers are resolved only when get is called, not at construction.
 */
public final class MarketingPaymentStripeFlavorModule_ProvidesBackendOrdererFactory implements dagger.internal.Factory {
    private final MarketingPaymentStripeFlavorModule module;

    private final Provider<Context> contextProvider;

    private final Provider<MarketingHttpClient> marketingHttpClientProvider;

    private final Provider<RuntimeConfigVisitor> runtimeConfigProvider;

    public MarketingPaymentStripeFlavorModule_ProvidesBackendOrdererFactory(
            MarketingPaymentStripeFlavorModule module,
            Provider<Context> contextProvider,

            Provider<MarketingHttpClient> marketingHttpClientProvider,

            Provider<RuntimeConfigVisitor> runtimeConfigProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.marketingHttpClientProvider = marketingHttpClientProvider;
        this.runtimeConfigProvider = runtimeConfigProvider;
    }

    @Override
    public BackendOrderer<StripeBackendOrdererResult> get() {
        // Dependencies are resolved in the order the module method takes them: context, HTTP
        // client, then runtime config.
        return providesBackendOrderer(
                module, contextProvider.get(), marketingHttpClientProvider.get(), runtimeConfigProvider.get());
    }

    public static MarketingPaymentStripeFlavorModule_ProvidesBackendOrdererFactory create(
            MarketingPaymentStripeFlavorModule module,
            Provider<Context> contextProvider,

            Provider<MarketingHttpClient> marketingHttpClientProvider,

            Provider<RuntimeConfigVisitor> runtimeConfigProvider) {
        return new MarketingPaymentStripeFlavorModule_ProvidesBackendOrdererFactory(
                module, contextProvider, marketingHttpClientProvider, runtimeConfigProvider);
    }

    public static BackendOrderer<StripeBackendOrdererResult> providesBackendOrderer(
            MarketingPaymentStripeFlavorModule instance,
            Context context,
            MarketingHttpClient marketingHttpClient,
            RuntimeConfigVisitor runtimeConfigVisitor) {
        BackendOrderer<StripeBackendOrdererResult> orderer =
                instance.providesBackendOrderer(context, marketingHttpClient, runtimeConfigVisitor);
        // checkNotNullFromProvides throws if the module returned null, so callers never receive a
        // null orderer.
        Preconditions.checkNotNullFromProvides(orderer);
        return orderer;
    }
}
