package com.dordatix.android.push.services;

import com.dordatix.android.push.FCMRegistration;
import com.dordatix.android.push.PushDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills FCMListenerService fields by direct assignment, so both fields must stay visible within
 * this package.
 */
public final class FCMListenerService_MembersInjector implements MembersInjector<FCMListenerService> {
  private final Provider<PushDispatcher> pushDispatcherProvider;
  private final Provider<FCMRegistration> fcmRegistrationProvider;

  public FCMListenerService_MembersInjector(Provider<PushDispatcher> pushDispatcherProvider,
      Provider<FCMRegistration> fcmRegistrationProvider) {
    this.pushDispatcherProvider = pushDispatcherProvider;
    this.fcmRegistrationProvider = fcmRegistrationProvider;
  }

  @Override
  public void injectMembers(FCMListenerService instance) {
    // Each call asks the providers again, so their scoping decides whether instances are shared;
    // pushDispatcher is always set first.
    injectPushDispatcher(instance, pushDispatcherProvider.get());
    injectFcmRegistration(instance, fcmRegistrationProvider.get());
  }

  public static void injectPushDispatcher(FCMListenerService instance,
      PushDispatcher pushDispatcher) {
    instance.pushDispatcher = pushDispatcher;
  }

  public static void injectFcmRegistration(FCMListenerService instance,
      FCMRegistration fcmRegistration) {
    instance.fcmRegistration = fcmRegistration;
  }
}
