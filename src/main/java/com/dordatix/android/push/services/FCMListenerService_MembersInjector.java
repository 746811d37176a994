/*
 * Dagger members injector for FCMListenerService: each injectMembers call fetches one value from
 * each of the two providers and writes it straight into the service's pushDispatcher and
 * pushTokenManager fields, which therefore must be reachable from this package.
 */
package com.dordatix.android.push.services;

import app.provider2.PushClient;
import app.provider2.PushDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FCMListenerService_MembersInjector implements MembersInjector<FCMListenerService> {
  private final Provider<PushDispatcher> pushDispatcherProvider;
  private final Provider<PushClient> pushTokenManagerProvider;

  public FCMListenerService_MembersInjector(Provider<PushDispatcher> pushDispatcherProvider,
      Provider<PushClient> pushTokenManagerProvider) {
    this.pushDispatcherProvider = pushDispatcherProvider;
    this.pushTokenManagerProvider = pushTokenManagerProvider;
  }

  @Override
  public void injectMembers(FCMListenerService instance) {
    // The providers are queried on each call rather than in the constructor, so each injected
    // service gets whatever they supply at that moment.
    injectPushDispatcher(instance, pushDispatcherProvider.get());
    injectPushTokenManager(instance, pushTokenManagerProvider.get());
  }

  public static void injectPushDispatcher(FCMListenerService instance,
      PushDispatcher pushDispatcher) {
    instance.pushDispatcher = pushDispatcher;
  }

  public static void injectPushTokenManager(FCMListenerService instance,
      PushClient pushTokenManager) {
    instance.pushTokenManager = pushTokenManager;
  }
}
