/*
 * Dagger Factory that builds the inbox on each get() by pulling a Context and an API from their
 * providers and calling the module's provideInbox. A null result is rejected with an error message
 * instead of being returned.
 */
package com.dordatix.android.marketingmessaging;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingMessagingModule_ProvideInboxFactory implements Factory<MarketingMessagingInbox> {
  private final MarketingMessagingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MarketingMessagingAPI> marketingMessagingAPIProvider;

  public MarketingMessagingModule_ProvideInboxFactory(
      MarketingMessagingModule module,
      Provider<Context> contextProvider,
      Provider<MarketingMessagingAPI> marketingMessagingAPIProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.marketingMessagingAPIProvider = marketingMessagingAPIProvider;
  }

  @Override
  public final MarketingMessagingInbox get() {
    // Both providers are queried on every call, and provideInbox constructs a new inbox each time,
    // so this factory does not cache.
    return proxyProvideInbox(module, contextProvider.get(), marketingMessagingAPIProvider.get());
  }

  /**
   * A static creation method, equivalent to calling the constructor with the same three arguments.
   */
  public static MarketingMessagingModule_ProvideInboxFactory create(
      MarketingMessagingModule module,
      Provider<Context> contextProvider,
      Provider<MarketingMessagingAPI> marketingMessagingAPIProvider) {
    return new MarketingMessagingModule_ProvideInboxFactory(module, contextProvider, marketingMessagingAPIProvider);
  }

  /**
   * The API arrives typed as Object and is cast, so a value of any other type fails with
   * ClassCastException.
   */
  public static MarketingMessagingInbox proxyProvideInbox(MarketingMessagingModule instance,
      Context applicationContext, Object api) {
    // checkNotNull throws NullPointerException with the given message if the module returns null.
    return Preconditions.checkNotNull(instance.provideInbox(applicationContext, (MarketingMessagingAPI) api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
