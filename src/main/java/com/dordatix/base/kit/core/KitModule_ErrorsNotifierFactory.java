/*
 * Supplies an ErrorsNotifier by calling KitModule.errorsNotifier on the held module for each
 * get(), with no other dependencies, and turns a null result into a NullPointerException.
 */
package com.dordatix.base.kit.core;

import com.dordatix.netflux.errors.ErrorsNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KitModule_ErrorsNotifierFactory implements Factory<ErrorsNotifier> {
  private final KitModule module;

  public KitModule_ErrorsNotifierFactory(KitModule module) {
    this.module = module;
  }

  @Override
  public ErrorsNotifier get() {
    return proxyErrorsNotifier(module);
  }

  public static KitModule_ErrorsNotifierFactory create(KitModule module) {
    return new KitModule_ErrorsNotifierFactory(module);
  }

  /**
   * Static entry point used by get(); callers holding their own KitModule get the same null check.
   */
  public static ErrorsNotifier proxyErrorsNotifier(KitModule instance) {
    return Preconditions.checkNotNull(instance.errorsNotifier(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
