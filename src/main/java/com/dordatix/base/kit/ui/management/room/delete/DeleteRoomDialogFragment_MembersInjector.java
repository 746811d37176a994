/*
 * Fills a DeleteRoomDialogFragment's interactor field with a fresh value from the provider each
 * time injectMembers runs. The static injectInteractor does the same assignment with an instance
 * the caller already has, and it can reach the field because it is in the fragment's package.
 */
package com.dordatix.base.kit.ui.management.room.delete;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteRoomDialogFragment_MembersInjector implements MembersInjector<DeleteRoomDialogFragment> {
    private final Provider<DeleteRoomContract.Interactor> interactorProvider;

    public DeleteRoomDialogFragment_MembersInjector(Provider<DeleteRoomContract.Interactor> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<DeleteRoomDialogFragment> create(Provider<DeleteRoomContract.Interactor> interactorProvider) {
        return new DeleteRoomDialogFragment_MembersInjector(interactorProvider);
    }

    @Override
    public final void injectMembers(DeleteRoomDialogFragment instance) {
        injectInteractor(instance, this.interactorProvider.get());
    }

    public static void injectInteractor(DeleteRoomDialogFragment instance, DeleteRoomContract.Interactor interactor) {
        instance.interactor = interactor;
    }
}
