/*
 * Creates the marketing payment dependencies: an HTTP client from the context and HomeController,
 * and a BackendOrderer built over that client and the runtime config.
 */
package com.dordatix.android.marketingpayment;

import android.content.Context;

import app.config3.RuntimeConfigVisitor;
import app.ui4.HomeController;

/** A providing module to enable marketing payment for the app. */
public class MarketingPaymentModule {

  public MarketingHttpClient provideMarketingHttpClient(
      Context context,
      HomeController authManager) {
    return MarketingHttpClient.build(context, authManager);
  }

  public BackendOrderer providesBackendOrderer(
      Context context,
      MarketingHttpClient marketingHttpClient,
      RuntimeConfigVisitor runtimeConfig) {
    return new BackendOrdererImpl<>(context, marketingHttpClient, runtimeConfig);
  }
}
