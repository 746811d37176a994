/*
 * Supplies a UserNotifier for injection: get() calls the static proxy, which asks the module for
 * userNotifier() and throws NullPointerException if it returns null. Nothing is cached, so each
 * call reaches the module.
 */
package com.dordatix.base.netflux;

import com.dordatix.base.netflux.notifier.UserNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseNetfluxModuleDefault_UserNotifierFactory implements Factory<UserNotifier> {
  private final BaseNetfluxModuleDefault module;

  public BaseNetfluxModuleDefault_UserNotifierFactory(BaseNetfluxModuleDefault module) {
    // A null module here fails only when get() is called.
    this.module = module;
  }

  @Override
  public UserNotifier get() {
    return proxyUserNotifier(module);
  }

  public static BaseNetfluxModuleDefault_UserNotifierFactory create(
      BaseNetfluxModuleDefault module) {
    return new BaseNetfluxModuleDefault_UserNotifierFactory(module);
  }

  public static UserNotifier proxyUserNotifier(BaseNetfluxModuleDefault instance) {
    return Preconditions.checkNotNull(instance.userNotifier(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
