/*
 * Supplies a PriorityManager by returning KitModule.priorityManager directly on each get(), with
 * no other dependencies.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.request.queue.PriorityManager;

import dagger.internal.Factory;

public final class KitModule_PriorityManagerFactory implements Factory<PriorityManager> {
  private final KitModule module;

  public KitModule_PriorityManagerFactory(KitModule module) {
    this.module = module;
  }

  @Override
  public PriorityManager get() {
    return proxyPriorityManager(module);
  }

  public static KitModule_PriorityManagerFactory create(KitModule module) {
    return new KitModule_PriorityManagerFactory(module);
  }

  /**
   * Unlike the other module factories here, this one applies no null check, so whatever
   * priorityManager returns, null included, goes to the caller.
   */
  public static PriorityManager proxyPriorityManager(KitModule instance) {
    return instance.priorityManager();
  }
}
