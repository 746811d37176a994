/*
 * Dagger Factory that builds the marketing messaging API on each get(). It draws the Context,
 * AuthManager and stage from their providers and passes them to the module's
 * provideMarketingMessagingAPI. A null result is rejected with an error message.
 */
package com.dordatix.android.marketingmessaging;

import android.content.Context;

import com.dordatix.auth.AuthManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingMessagingModule_ProvideMarketingMessagingAPIFactory implements Factory<MarketingMessagingAPI> {
  private final MarketingMessagingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AuthManager> authManagerProvider;

  /**
   * Supplies the stage whose base URL the API will request.
   */
  private final Provider<StageInterface> stageProvider;

  public MarketingMessagingModule_ProvideMarketingMessagingAPIFactory(
      MarketingMessagingModule module,
      Provider<Context> contextProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<StageInterface> stageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authManagerProvider = authManagerProvider;
    this.stageProvider = stageProvider;
  }

  @Override
  public final MarketingMessagingAPI get() {
    // All three providers are queried on every call, and each call yields a new API with a new
    // HTTP client.
    return proxyProvideMarketingMessagingAPI(module, contextProvider.get(), authManagerProvider.get(), stageProvider.get());
  }

  /**
   * Static creation method, the same as calling the constructor with these four arguments.
   */
  public static MarketingMessagingModule_ProvideMarketingMessagingAPIFactory create(
      MarketingMessagingModule module,
      Provider<Context> contextProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<StageInterface> stageProvider) {
    return new MarketingMessagingModule_ProvideMarketingMessagingAPIFactory(module, contextProvider, authManagerProvider, stageProvider);
  }

  public static MarketingMessagingAPI proxyProvideMarketingMessagingAPI(
      MarketingMessagingModule instance, Context applicationContext, AuthManager authManager,
      Object stage) {
    // The stage is passed as Object and cast to StageInterface; a null API from the module throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideMarketingMessagingAPI(applicationContext, authManager, (StageInterface) stage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
