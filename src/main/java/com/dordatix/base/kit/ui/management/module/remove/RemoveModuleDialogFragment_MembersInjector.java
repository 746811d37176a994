/*
 * Fills the interactor field of RemoveModuleDialogFragment when the fragment calls
 * AndroidSupportInjection in onCreate; injectMembers asks the provider for a value on each call.
 */
package com.dordatix.base.kit.ui.management.module.remove;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoveModuleDialogFragment_MembersInjector implements
        MembersInjector<RemoveModuleDialogFragment> {
  private final Provider<RemoveModuleContract.Interactor> interactorProvider;

  public RemoveModuleDialogFragment_MembersInjector(Provider<RemoveModuleContract.Interactor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public void injectMembers(RemoveModuleDialogFragment instance) {
    injectInteractor(instance, interactorProvider.get());
  }

  public static MembersInjector<RemoveModuleDialogFragment> create(Provider<RemoveModuleContract.Interactor> interactorProvider) {
    return new RemoveModuleDialogFragment_MembersInjector(interactorProvider);
  }

  /**
   * Assigns the protected field directly, which works because this class shares the fragment's
   * package; the cast fails at run time if the value is not an Interactor.
   */
  public static void injectInteractor(RemoveModuleDialogFragment instance, Object interactor) {
    instance.interactor = (RemoveModuleContract.Interactor) interactor;
  }
}
