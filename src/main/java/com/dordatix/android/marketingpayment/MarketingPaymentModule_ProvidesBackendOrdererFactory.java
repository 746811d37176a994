/*
 * Wraps the module's orderer method for dependency injection. It holds the module plus providers
 * for the Context, MarketingHttpClient and RuntimeConfigVisitor. get() resolves all three in that
 * order and passes them to the static providesBackendOrderer, which calls the module and rejects a
 * null result.
 */
package com.dordatix.android.marketingpayment;

import android.content.Context;

import dagger.internal.Preconditions;

import app.config3.RuntimeConfigVisitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketingPaymentModule_ProvidesBackendOrdererFactory
    implements Factory {
  private final MarketingPaymentModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MarketingHttpClient> marketingHttpClientProvider;

  private final Provider<RuntimeConfigVisitor> runtimeConfigProvider;

  public MarketingPaymentModule_ProvidesBackendOrdererFactory(
      MarketingPaymentModule module,
      Provider<Context> contextProvider,
      Provider<MarketingHttpClient> marketingHttpClientProvider,
      Provider<RuntimeConfigVisitor> runtimeConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.marketingHttpClientProvider = marketingHttpClientProvider;
    this.runtimeConfigProvider = runtimeConfigProvider;
  }

  @Override
  public BackendOrderer get() {
    // The providers are queried on every call, so each get() yields whatever the module returns
    // for the current context, client and config.
    return providesBackendOrderer(
        module,
        contextProvider.get(),
        marketingHttpClientProvider.get(),
        runtimeConfigProvider.get());
  }

  public static MarketingPaymentModule_ProvidesBackendOrdererFactory create(
      MarketingPaymentModule module,
      Provider<Context> contextProvider,
      Provider<MarketingHttpClient> marketingHttpClientProvider,
      Provider<RuntimeConfigVisitor> runtimeConfigProvider) {
    return new MarketingPaymentModule_ProvidesBackendOrdererFactory(
        module, contextProvider, marketingHttpClientProvider, runtimeConfigProvider);
  }

  /**
   * Static, so it can be called with the three dependencies already in hand. The null check throws
   * instead of letting a null orderer be injected.
   */
  public static BackendOrderer providesBackendOrderer(
      MarketingPaymentModule instance,
      Context context,
      MarketingHttpClient marketingHttpClient,
      RuntimeConfigVisitor runtimeConfig) {
    BackendOrderer orderer =
        instance.providesBackendOrderer(context, marketingHttpClient, runtimeConfig);
    // checks that the module did not return null
    Preconditions.checkNotNullFromProvides(orderer);
    return orderer;
  }
}
