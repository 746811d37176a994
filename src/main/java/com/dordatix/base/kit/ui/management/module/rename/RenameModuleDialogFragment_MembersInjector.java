/*
 * Supplies the dialog fragment's interactor field from a provider, taking a fresh value from that
 * provider on every injectMembers call.
 */
package com.dordatix.base.kit.ui.management.module.rename;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RenameModuleDialogFragment_MembersInjector implements MembersInjector<RenameModuleDialogFragment> {
  private final Provider<RenameModuleContract.Interactor> interactorProvider;

  public RenameModuleDialogFragment_MembersInjector(Provider<RenameModuleContract.Interactor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<RenameModuleDialogFragment> create(Provider<RenameModuleContract.Interactor> interactorProvider) {
    return new RenameModuleDialogFragment_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(RenameModuleDialogFragment instance) {
    injectInteractor(instance, interactorProvider.get());
  }

  /**
   * Writes the field directly, so this class must share the fragment's package to reach its
   * protected interactor.
   */
  public static void injectInteractor(RenameModuleDialogFragment instance, RenameModuleContract.Interactor interactor) {
    instance.interactor = interactor;
  }
}
