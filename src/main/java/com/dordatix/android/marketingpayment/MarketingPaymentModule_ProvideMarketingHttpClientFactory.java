package com.dordatix.android.marketingpayment;

import android.content.Context;

import androidx.fragment.app.e1_2;

import app.inject.f_2;

import ly.a_2;

import app.ui4.HomeController;

/**
 * Provider that asks contextProvider and authManagerProvider for values on every get() and hands
 * them to the module.
 */
public final class MarketingPaymentModule_ProvideMarketingHttpClientFactory
    implements f_2 {
  private final MarketingPaymentModule module;

  private final a_2<Context> contextProvider;

  private final a_2<HomeController> authManagerProvider;

  public MarketingPaymentModule_ProvideMarketingHttpClientFactory(
      MarketingPaymentModule module,
      a_2<Context> contextProvider,
      a_2<HomeController> authManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public MarketingHttpClient get() {
    return provideMarketingHttpClient(module, contextProvider.get(), authManagerProvider.get());
  }

  public static MarketingPaymentModule_ProvideMarketingHttpClientFactory create(
      MarketingPaymentModule module,
      a_2<Context> contextProvider,
      a_2<HomeController> authManagerProvider) {
    return new MarketingPaymentModule_ProvideMarketingHttpClientFactory(
        module, contextProvider, authManagerProvider);
  }

  /**
   * Static path usable without a factory instance; the module's result passes through e1_2.c
   * before being returned, as it does for get().
   */
  public static MarketingHttpClient provideMarketingHttpClient(
      MarketingPaymentModule instance, Context context, HomeController authManager) {
    MarketingHttpClient client = instance.provideMarketingHttpClient(context, authManager);
    // checks that the module did not return null
    e1_2.c(client);
    return client;
  }
}
