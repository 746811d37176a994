/*
 * Supplies a SelectedHomeNotifier for injection by asking the held module for
 * selectedHomeNotifier() on each get(). The static proxy carries the call and the null check, so a
 * null from the module throws NullPointerException rather than reaching the caller.
 */
package com.dordatix.base.netflux;

import com.dordatix.base.netflux.notifier.SelectedHomeNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseNetfluxModuleDefault_SelectedHomeNotifierFactory implements Factory<SelectedHomeNotifier> {
  private final BaseNetfluxModuleDefault module;

  public BaseNetfluxModuleDefault_SelectedHomeNotifierFactory(BaseNetfluxModuleDefault module) {
    this.module = module;
  }

  @Override
  public SelectedHomeNotifier get() {
    // The module is called again at every get().
    return proxySelectedHomeNotifier(module);
  }

  public static BaseNetfluxModuleDefault_SelectedHomeNotifierFactory create(
      BaseNetfluxModuleDefault module) {
    return new BaseNetfluxModuleDefault_SelectedHomeNotifierFactory(module);
  }

  public static SelectedHomeNotifier proxySelectedHomeNotifier(BaseNetfluxModuleDefault instance) {
    return Preconditions.checkNotNull(instance.selectedHomeNotifier(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
