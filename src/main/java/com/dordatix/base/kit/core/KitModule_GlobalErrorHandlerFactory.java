/*
 * Supplies a GlobalErrorHandler straight from KitModule.globalErrorHandler, with no inputs besides
 * the held module; a null result becomes a NullPointerException.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.request.tools.GlobalErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KitModule_GlobalErrorHandlerFactory implements Factory<GlobalErrorHandler> {
  private final KitModule module;

  public KitModule_GlobalErrorHandlerFactory(KitModule module) {
    this.module = module;
  }

  @Override
  public GlobalErrorHandler get() {
    // Calls the module anew each time; any reuse of one handler has to come from scoping outside
    // this factory.
    return proxyGlobalErrorHandler(module);
  }

  public static KitModule_GlobalErrorHandlerFactory create(KitModule module) {
    return new KitModule_GlobalErrorHandlerFactory(module);
  }

  public static GlobalErrorHandler proxyGlobalErrorHandler(KitModule instance) {
    return Preconditions.checkNotNull(instance.globalErrorHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
