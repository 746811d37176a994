/*
 * Sets AppModeDemoLauncher's signInteractor field. injectMembers asks the provider for an instance
 * on each call and hands it to the static setter, which can also be called directly with an
 * instance already in hand.
 */
package com.dordatix.dordatix.main.Entry.views;

import com.dordatix.legacy.base.request.api.interactors.SignInteractor;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Each instance holds one provider, fixed at construction.
 */
public final class AppModeDemoLauncher_MembersInjector implements MembersInjector<AppModeDemoLauncher> {

  private final Provider<SignInteractor> signInteractorProvider;

  public AppModeDemoLauncher_MembersInjector(Provider<SignInteractor> signInteractorProvider) {
    this.signInteractorProvider = signInteractorProvider;
  }

  @Override
  public void injectMembers(AppModeDemoLauncher instance) {
    injectSignInteractor(instance, signInteractorProvider.get());
  }

  public static void injectSignInteractor(AppModeDemoLauncher instance,
      SignInteractor signInteractor) {
    instance.signInteractor = signInteractor;
  }
}
