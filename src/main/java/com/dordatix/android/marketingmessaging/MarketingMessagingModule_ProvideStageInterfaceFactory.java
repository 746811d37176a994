/*
 * Supplies a StageInterface to Dagger by calling provideStageInterface on the held module each
 * time get runs, and fails with a NullPointerException if that method returns null.
 */
package com.dordatix.android.marketingmessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MarketingMessagingModule_ProvideStageInterfaceFactory implements Factory<StageInterface> {
  private final MarketingMessagingModule module;

  public MarketingMessagingModule_ProvideStageInterfaceFactory(MarketingMessagingModule module) {
    this.module = module;
  }

  @Override
  public StageInterface get() {
    return proxyProvideStageInterface(module);
  }

  public static MarketingMessagingModule_ProvideStageInterfaceFactory create(
      MarketingMessagingModule module) {
    return new MarketingMessagingModule_ProvideStageInterfaceFactory(module);
  }

  /**
   * get calls this static entry point too, so code that holds only a module instance gets the same
   * value with the same null check.
   */
  public static StageInterface proxyProvideStageInterface(MarketingMessagingModule instance) {
    return Preconditions.checkNotNull(instance.provideStageInterface(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
