/*
 * Factory that supplies an EmbeddedJsonPushHandler by pulling the dispatcher, creator and drop
 * manager from their providers on each get and passing them to
 * PushModule.createEmbeddedJsonPushHandler. Nothing is cached, so each get builds a new handler
 * with its own empty sub-handler map and queue.
 */
package com.dordatix.base.kit.push;

import com.dordatix.base.netflux.dispatchers.BaseDataDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushModule_ProvideEmbbedEmbeddedJsonPushHandlerFactory implements Factory<EmbeddedJsonPushHandler> {
  private final PushModule module;

  private final Provider<BaseDataDispatcher> baseDataDispatcherProvider;

  private final Provider<EmbeddedJsonPushCreator> embeddedJsonPushCreatorProvider;

  private final Provider<EmbeddedJsonPushDropManager> embeddedJsonPushDropManagerProvider;

  public PushModule_ProvideEmbbedEmbeddedJsonPushHandlerFactory(PushModule module,
      Provider<BaseDataDispatcher> baseDataDispatcherProvider,
      Provider<EmbeddedJsonPushCreator> embeddedJsonPushCreatorProvider,
      Provider<EmbeddedJsonPushDropManager> embeddedJsonPushDropManagerProvider) {
    this.module = module;
    this.baseDataDispatcherProvider = baseDataDispatcherProvider;
    this.embeddedJsonPushCreatorProvider = embeddedJsonPushCreatorProvider;
    this.embeddedJsonPushDropManagerProvider = embeddedJsonPushDropManagerProvider;
  }

  @Override
  public final EmbeddedJsonPushHandler get() {
    // The providers are queried in argument order on every call, so their own scoping decides
    // whether dependencies are shared.
    return proxyProvideEmbbedEmbeddedJsonPushHandler(module, baseDataDispatcherProvider.get(), embeddedJsonPushCreatorProvider.get(), embeddedJsonPushDropManagerProvider.get());
  }

  /**
   * Static entry point that only stores the module and providers for later get calls.
   */
  public static PushModule_ProvideEmbbedEmbeddedJsonPushHandlerFactory create(PushModule module,
      Provider<BaseDataDispatcher> baseDataDispatcherProvider,
      Provider<EmbeddedJsonPushCreator> embeddedJsonPushCreatorProvider,
      Provider<EmbeddedJsonPushDropManager> embeddedJsonPushDropManagerProvider) {
    return new PushModule_ProvideEmbbedEmbeddedJsonPushHandlerFactory(module, baseDataDispatcherProvider, embeddedJsonPushCreatorProvider, embeddedJsonPushDropManagerProvider);
  }

  public static EmbeddedJsonPushHandler proxyProvideEmbbedEmbeddedJsonPushHandler(PushModule instance,
       BaseDataDispatcher baseDataDispatcher, EmbeddedJsonPushCreator embeddedJsonPushCreator,
      EmbeddedJsonPushDropManager embeddedJsonPushDropManager) {
    // Calls the static provider method directly; a null result throws NullPointerException with
    // the given message.
    return Preconditions.checkNotNull(PushModule.createEmbeddedJsonPushHandler(baseDataDispatcher, embeddedJsonPushCreator, embeddedJsonPushDropManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
