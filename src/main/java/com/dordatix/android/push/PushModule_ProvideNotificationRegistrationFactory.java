/*
 * Dagger factory that builds a PushRegistration on every get call. It reads the provider list from
 * its Provider and passes it to PushModule.createRegistration, and a null result makes
 * checkNotNull throw.
 */
package com.dordatix.android.push;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class PushModule_ProvideNotificationRegistrationFactory
    implements Factory<PushRegistration> {
  private final PushModule module;

  private final Provider<List<PushProvider>> providersProvider;

  private PushModule_ProvideNotificationRegistrationFactory(
      PushModule module, Provider<List<PushProvider>> providersProvider) {
    this.module = module;
    this.providersProvider = providersProvider;
  }

  @Override
  public PushRegistration get() {
    // The list provider is queried again on each call, so each registration gets whatever list the
    // provider returns at that moment.
    return Preconditions.checkNotNull(
        PushModule.createRegistration(providersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that stands in for the private constructor.
   */
  public static PushModule_ProvideNotificationRegistrationFactory create(
      PushModule module, Provider<List<PushProvider>> providersProvider) {
    return new PushModule_ProvideNotificationRegistrationFactory(module, providersProvider);
  }
}
