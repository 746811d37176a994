/*
 * Injects a SignConfiguration into a SignActivity for Dagger. The Provider given at construction
 * is asked for a value on each injectMembers call. The static injectSignConfiguration then writes
 * that value straight into the activity's signConfiguration field.
 */
package com.dordatix.base.kit.intent.sign;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignActivity_MembersInjector implements MembersInjector<SignActivity> {
  private final Provider<SignConfiguration> signConfigurationProvider;

  public SignActivity_MembersInjector(Provider<SignConfiguration> signConfigurationProvider) {
    this.signConfigurationProvider = signConfigurationProvider;
  }

  public static MembersInjector<SignActivity> create(
      Provider<SignConfiguration> signConfigurationProvider) {
    return new SignActivity_MembersInjector(signConfigurationProvider);
  }

  @Override
  public void injectMembers(SignActivity instance) {
    injectSignConfiguration(instance, signConfigurationProvider.get());
  }

  public static void injectSignConfiguration(SignActivity instance,
      SignConfiguration signConfiguration) {
    instance.signConfiguration = signConfiguration;
  }
}
