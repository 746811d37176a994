/*
 * Factory whose every get returns a new PushCorrelationManager, each with a fresh random salt, so
 * one does not recognise ids from another as its own.
 */
package com.dordatix.base.kit.push;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushModule_ProvidePushCorrelationManagerFactory implements Factory<PushCorrelationManager> {
  private final PushModule module;

  public PushModule_ProvidePushCorrelationManagerFactory(PushModule module) {
    this.module = module;
  }

  @Override
  public final PushCorrelationManager get() {
    return proxyProvidePushCorrelationManager(module);
  }

  public static PushModule_ProvidePushCorrelationManagerFactory create(PushModule module) {
    return new PushModule_ProvidePushCorrelationManagerFactory(module);
  }

  public static PushCorrelationManager proxyProvidePushCorrelationManager(PushModule instance) {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(PushModule.createPushCorrelationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
