/*
 * Fills the interactor field of a MoveModuleActivity from a Provider. create wraps the provider,
 * and injectMembers takes one value from it on each call and hands it to injectInteractor, which
 * assigns the field directly, so that field must be visible to this package.
 */
package com.dordatix.base.kit.ui.management.module.move;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoveModuleActivity_MembersInjector implements MembersInjector<MoveModuleActivity> {
  private final Provider<MoveModuleContract.Interactor> interactorProvider;

  public MoveModuleActivity_MembersInjector(
      Provider<MoveModuleContract.Interactor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<MoveModuleActivity> create(
      Provider<MoveModuleContract.Interactor> interactorProvider) {
    return new MoveModuleActivity_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(MoveModuleActivity instance) {
    injectInteractor(instance, interactorProvider.get());
  }

  public static void injectInteractor(MoveModuleActivity instance,
      MoveModuleContract.Interactor interactor) {
    instance.interactor = interactor;
  }
}
