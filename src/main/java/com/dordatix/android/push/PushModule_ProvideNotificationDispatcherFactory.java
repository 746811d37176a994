/*
 * Dagger factory whose get builds a new dispatcher through PushModule.createDispatcher on every
 * call and rejects a null result with checkNotNull. It takes no dependencies, and because the
 * constructor is private, create is the only way to build it.
 */
package com.dordatix.android.push;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushModule_ProvideNotificationDispatcherFactory
    implements Factory<PushDispatcher> {
  private final PushModule module;

  private PushModule_ProvideNotificationDispatcherFactory(PushModule module) {
    this.module = module;
  }

  @Override
  public PushDispatcher get() {
    return Preconditions.checkNotNull(
        PushModule.createDispatcher(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PushModule_ProvideNotificationDispatcherFactory create(PushModule module) {
    return new PushModule_ProvideNotificationDispatcherFactory(module);
  }
}
