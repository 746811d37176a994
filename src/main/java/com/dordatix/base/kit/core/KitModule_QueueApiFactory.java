/*
 * Dagger factory that obtains a QueueApi from KitModule.queueApi, using the PriorityManager
 * resolved from its provider on each get().
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.request.queue.PriorityManager;
import com.dordatix.base.request.queue.QueueApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KitModule_QueueApiFactory implements Factory<QueueApi> {
  private final KitModule module;

  private final Provider<PriorityManager> priorityManagerProvider;

  public KitModule_QueueApiFactory(KitModule module,
      Provider<PriorityManager> priorityManagerProvider) {
    this.module = module;
    this.priorityManagerProvider = priorityManagerProvider;
  }

  @Override
  public QueueApi get() {
    return proxyQueueApi(module, priorityManagerProvider.get());
  }

  public static KitModule_QueueApiFactory create(KitModule module,
      Provider<PriorityManager> priorityManagerProvider) {
    return new KitModule_QueueApiFactory(module, priorityManagerProvider);
  }

  public static QueueApi proxyQueueApi(KitModule instance, PriorityManager priorityManager) {
    // No checkNotNull wraps this call, unlike the other KitModule proxies here, so whatever
    // queueApi returns, null included, is handed on unchanged.
    return instance.queueApi(priorityManager);
  }
}
