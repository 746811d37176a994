package com.dordatix.dordatix.main.Entry.views;

import com.dordatix.legacy.base.request.api.interactors.SignInteractor;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills the signInteractor field of AppModeWmapLauncher. injectMembers asks the held provider for
 * an instance on every call and passes it to the static setter, which other code can also call
 * with its own instance.
 */
public final class AppModeWmapLauncher_MembersInjector
    implements MembersInjector<AppModeWmapLauncher> {
  private final Provider<SignInteractor> signInteractorProvider;

  public AppModeWmapLauncher_MembersInjector(Provider<SignInteractor> signInteractorProvider) {
    this.signInteractorProvider = signInteractorProvider;
  }

  @Override
  public void injectMembers(AppModeWmapLauncher instance) {
    injectSignInteractor(instance, signInteractorProvider.get());
  }

  public static void injectSignInteractor(
      AppModeWmapLauncher instance, SignInteractor signInteractor) {
    instance.signInteractor = signInteractor;
  }
}
