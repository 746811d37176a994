/*
 * Sets the activity's interactor field from a Provider; each injectMembers call asks the provider
 * again instead of reusing an earlier value.
 */
package com.dordatix.base.kit.ui.management.room.edit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditRoomActivity_MembersInjector implements MembersInjector<EditRoomActivity> {
  private final Provider<EditRoomContract.Interactor> interactorProvider;

  public EditRoomActivity_MembersInjector(Provider<EditRoomContract.Interactor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<EditRoomActivity> create(Provider<EditRoomContract.Interactor> interactorProvider) {
    return new EditRoomActivity_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(EditRoomActivity instance) {
    injectInteractor(instance, interactorProvider.get());
  }

  public static void injectInteractor(EditRoomActivity instance, Object interactor) {
    // The value arrives as Object and is cast here, so a value of any other type fails with a
    // ClassCastException at injection time.
    instance.interactor = (EditRoomContract.Interactor) interactor;
  }
}
