/*
 * Factory that supplies an EmbeddedJsonPushDropManager by fetching the correlation manager, the
 * sequence id manager and the dispatcher from their providers on every get. It hands them to
 * PushModule.createEmbeddedJsonPushDropManager without caching the result.
 */
package com.dordatix.base.kit.push;

import com.dordatix.base.netflux.dispatchers.BaseDataDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushModule_ProvideEmbeddedJsonPushDropManagerFactory implements Factory<EmbeddedJsonPushDropManager> {
  private final PushModule module;

  /**
   * The drop manager only sees the same correlation state as other users if this provider returns
   * a shared instance.
   */
  private final Provider<PushCorrelationManager> pushCorrelationManagerProvider;

  private final Provider<PushSequenceIdManager> pushSequenceIdManagerProvider;

  private final Provider<BaseDataDispatcher> baseDataDispatcherProvider;

  public PushModule_ProvideEmbeddedJsonPushDropManagerFactory(PushModule module,
      Provider<PushCorrelationManager> pushCorrelationManagerProvider,
      Provider<PushSequenceIdManager> pushSequenceIdManagerProvider,
      Provider<BaseDataDispatcher> baseDataDispatcherProvider) {
    this.module = module;
    this.pushCorrelationManagerProvider = pushCorrelationManagerProvider;
    this.pushSequenceIdManagerProvider = pushSequenceIdManagerProvider;
    this.baseDataDispatcherProvider = baseDataDispatcherProvider;
  }

  @Override
  public final EmbeddedJsonPushDropManager get() {
    // Dependencies are fetched in argument order at call time, not when the factory is created.
    return proxyProvideEmbeddedJsonPushDropManager(module, pushCorrelationManagerProvider.get(), pushSequenceIdManagerProvider.get(), baseDataDispatcherProvider.get());
  }

  public static PushModule_ProvideEmbeddedJsonPushDropManagerFactory create(PushModule module,
      Provider<PushCorrelationManager> pushCorrelationManagerProvider,
      Provider<PushSequenceIdManager> pushSequenceIdManagerProvider,
      Provider<BaseDataDispatcher> baseDataDispatcherProvider) {
    // Only stores the providers; nothing is resolved until get.
    return new PushModule_ProvideEmbeddedJsonPushDropManagerFactory(module, pushCorrelationManagerProvider, pushSequenceIdManagerProvider, baseDataDispatcherProvider);
  }

  public static EmbeddedJsonPushDropManager proxyProvideEmbeddedJsonPushDropManager(PushModule instance,
       PushCorrelationManager pushCorrelationManager,
      PushSequenceIdManager pushSequenceIdManager, BaseDataDispatcher baseDataDispatcher) {
    // Calls the static provider method directly; a null result throws NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(PushModule.createEmbeddedJsonPushDropManager(pushCorrelationManager, pushSequenceIdManager, baseDataDispatcher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
