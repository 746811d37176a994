/*
 * Factory whose every get returns a new PushSequenceIdManager with empty bridge and module maps,
 * so the sequence ids recorded in one are invisible to the others.
 */
package com.dordatix.base.kit.push;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushModule_ProvidePushSequenceIdManagerFactory implements Factory<PushSequenceIdManager> {
  private final PushModule module;

  public PushModule_ProvidePushSequenceIdManagerFactory(PushModule module) {
    this.module = module;
  }

  @Override
  public final PushSequenceIdManager get() {
    return proxyProvidePushSequenceIdManager(module);
  }

  public static PushModule_ProvidePushSequenceIdManagerFactory create(PushModule module) {
    return new PushModule_ProvidePushSequenceIdManagerFactory(module);
  }

  public static PushSequenceIdManager proxyProvidePushSequenceIdManager(PushModule instance) {
    // A null result throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(PushModule.createPushSequenceIdManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
