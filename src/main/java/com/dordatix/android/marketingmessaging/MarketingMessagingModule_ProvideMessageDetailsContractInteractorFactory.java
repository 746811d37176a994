/*
 * Supplies a MessageDetailsContract.Interactor to Dagger by calling
 * MarketingMessagingModule.provideMessageDetailsContractInteractor. Each call to get takes a fresh
 * inbox from inboxProvider and passes it to the static proxy, and the proxy rejects a null result.
 */
package com.dordatix.android.marketingmessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketingMessagingModule_ProvideMessageDetailsContractInteractorFactory implements Factory<MessageDetailsContract.Interactor> {
  private final MarketingMessagingModule module;

  private final Provider<MarketingMessagingInbox> inboxProvider;

  public MarketingMessagingModule_ProvideMessageDetailsContractInteractorFactory(MarketingMessagingModule module,
      Provider<MarketingMessagingInbox> inboxProvider) {
    this.module = module;
    this.inboxProvider = inboxProvider;
  }

  @Override
  public MessageDetailsContract.Interactor get() {
    return proxyProvideMessageDetailsContractInteractor(module, inboxProvider.get());
  }

  public static MarketingMessagingModule_ProvideMessageDetailsContractInteractorFactory create(MarketingMessagingModule module,
      Provider<MarketingMessagingInbox> inboxProvider) {
    return new MarketingMessagingModule_ProvideMessageDetailsContractInteractorFactory(module, inboxProvider);
  }

  public static MessageDetailsContract.Interactor proxyProvideMessageDetailsContractInteractor(MarketingMessagingModule instance,
      MarketingMessagingInbox inbox) {
    // Preconditions.checkNotNull throws a NullPointerException with this text if the module method
    // returns null, because that provider method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideMessageDetailsContractInteractor(inbox), "Cannot return null from a non-@Nullable @Provides method");
  }
}
