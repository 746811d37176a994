/*
 * Wraps the module's client method for dependency injection. It holds the module and providers for
 * the Context and HomeController. get() resolves both and hands them to the static
 * provideMarketingHttpClient, which calls the module and rejects a null result, so a missing
 * client fails at injection time rather than later.
 */
package com.dordatix.android.marketingpayment;

import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.ui4.HomeController;

public final class MarketingPaymentModule_ProvideMarketingHttpClientFactory
    implements Factory {
  private final MarketingPaymentModule module;

  private final Provider<Context> contextProvider;

  private final Provider<HomeController> authManagerProvider;

  public MarketingPaymentModule_ProvideMarketingHttpClientFactory(
      MarketingPaymentModule module,
      Provider<Context> contextProvider,
      Provider<HomeController> authManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public MarketingHttpClient get() {
    // Each call resolves the providers again and asks the module again; whether the same client
    // comes back depends on the module and the providers.
    return provideMarketingHttpClient(module, contextProvider.get(), authManagerProvider.get());
  }

  public static MarketingPaymentModule_ProvideMarketingHttpClientFactory create(
      MarketingPaymentModule module,
      Provider<Context> contextProvider,
      Provider<HomeController> authManagerProvider) {
    return new MarketingPaymentModule_ProvideMarketingHttpClientFactory(
        module, contextProvider, authManagerProvider);
  }

  /**
   * Static, so it can be called with the dependencies already in hand. The null check throws
   * instead of letting a null client be injected.
   */
  public static MarketingHttpClient provideMarketingHttpClient(
      MarketingPaymentModule instance, Context context, HomeController authManager) {
    MarketingHttpClient client = instance.provideMarketingHttpClient(context, authManager);
    // checks that the module did not return null
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
