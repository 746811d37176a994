/*
 * Builds a KitIntentHelper from an Android Context through KitModule.createIntentHelper. The
 * Context is fetched from its provider only when get() is called, and a null helper is rejected
 * with an exception.
 */
package com.dordatix.base.kit.core;

import android.content.Context;

import com.dordatix.base.kit.intent.KitIntentHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KitModule_ProvideKitIntentHelperFactory implements Factory<KitIntentHelper> {
  private final KitModule module;

  private final Provider<Context> contextProvider;

  public KitModule_ProvideKitIntentHelperFactory(
      KitModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final KitIntentHelper get() {
    // The Context is read again on each call, so the helper receives whatever Context the provider
    // returns at that moment, and a new helper is made each time.
    return proxyProvideKitIntentHelper(module, contextProvider.get());
  }

  public static KitModule_ProvideKitIntentHelperFactory create(
      KitModule module, Provider<Context> contextProvider) {
    return new KitModule_ProvideKitIntentHelperFactory(module, contextProvider);
  }

  /** Proxies {@link KitModule#createIntentHelper} for injection. */
  public static KitIntentHelper proxyProvideKitIntentHelper(KitModule instance, Context context) {
    // A null from createIntentHelper raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        KitModule.createIntentHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
