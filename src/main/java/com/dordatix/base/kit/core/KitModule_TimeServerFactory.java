/*
 * Dagger factory that supplies the TimeServer made by KitModule.timeServer, which takes no
 * dependencies.
 */
package com.dordatix.base.kit.core;

import com.dordatix.base.request.tools.TimeServer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KitModule_TimeServerFactory implements Factory<TimeServer> {
  private final KitModule module;

  public KitModule_TimeServerFactory(KitModule module) {
    this.module = module;
  }

  @Override
  public TimeServer get() {
    return proxyTimeServer(module);
  }

  public static KitModule_TimeServerFactory create(KitModule module) {
    return new KitModule_TimeServerFactory(module);
  }

  public static TimeServer proxyTimeServer(KitModule instance) {
    // A null from timeServer becomes a NullPointerException with this message, so callers never
    // receive null.
    return Preconditions.checkNotNull(instance.timeServer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
