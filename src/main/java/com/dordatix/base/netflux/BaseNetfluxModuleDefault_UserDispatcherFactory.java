/*
 * Supplies a UserDispatcher for injection by resolving a UserNotifier from its provider and
 * passing it to the module's userDispatcher(UserNotifier) through the static proxy. The proxy
 * rejects a null result with NullPointerException; no dispatcher or notifier is kept between
 * calls.
 */
package com.dordatix.base.netflux;

import com.dordatix.base.netflux.dispatchers.UserDispatcher;
import com.dordatix.base.netflux.notifier.UserNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseNetfluxModuleDefault_UserDispatcherFactory implements Factory<UserDispatcher> {
  private final BaseNetfluxModuleDefault module;
  private final Provider<UserNotifier> userNotifierProvider;

  public BaseNetfluxModuleDefault_UserDispatcherFactory(BaseNetfluxModuleDefault module,
      Provider<UserNotifier> userNotifierProvider) {
    this.module = module;
    this.userNotifierProvider = userNotifierProvider;
  }

  @Override
  public UserDispatcher get() {
    // A UserNotifier is requested at each get(), so whether dispatchers share one depends on the
    // provider's scope.
    return proxyUserDispatcher(module, userNotifierProvider.get());
  }

  public static BaseNetfluxModuleDefault_UserDispatcherFactory create(
      BaseNetfluxModuleDefault module, Provider<UserNotifier> userNotifierProvider) {
    return new BaseNetfluxModuleDefault_UserDispatcherFactory(module, userNotifierProvider);
  }

  public static UserDispatcher proxyUserDispatcher(BaseNetfluxModuleDefault instance,
      UserNotifier userNotifier) {
    return Preconditions.checkNotNull(instance.userDispatcher(userNotifier), "Cannot return null from a non-@Nullable @Provides method");
  }
}
