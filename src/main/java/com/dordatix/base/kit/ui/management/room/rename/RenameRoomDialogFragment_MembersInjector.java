/*
 * Fills the fragment's interactor field with an instance taken from the provider. Each
 * injectMembers call asks the provider again, so whether instances are shared depends on that
 * provider.
 */
package com.dordatix.base.kit.ui.management.room.rename;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RenameRoomDialogFragment_MembersInjector implements MembersInjector<RenameRoomDialogFragment> {
  private final Provider<RenameRoomContract.Interactor> interactorProvider;

  public RenameRoomDialogFragment_MembersInjector(
      Provider<RenameRoomContract.Interactor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<RenameRoomDialogFragment> create(
      Provider<RenameRoomContract.Interactor> interactorProvider) {
    return new RenameRoomDialogFragment_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(RenameRoomDialogFragment instance) {
    injectInteractor(instance, interactorProvider.get());
  }

  /**
   * Lets a caller assign a ready interactor directly, without going through a provider.
   */
  public static void injectInteractor(RenameRoomDialogFragment instance,
      RenameRoomContract.Interactor interactor) {
    instance.interactor = interactor;
  }
}
