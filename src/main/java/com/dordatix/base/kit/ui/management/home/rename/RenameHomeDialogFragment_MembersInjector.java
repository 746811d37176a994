/*
 * Sets the fragment's interactor field from a provider, fetching a fresh value for each instance
 * injected.
 */
package com.dordatix.base.kit.ui.management.home.rename;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RenameHomeDialogFragment_MembersInjector implements MembersInjector<RenameHomeDialogFragment> {

    /**
     * Asked once per injectMembers call.
     */
    private final Provider<RenameHomeContract.Interactor> interactorProvider;

    public RenameHomeDialogFragment_MembersInjector(Provider<RenameHomeContract.Interactor> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<RenameHomeDialogFragment> create(Provider<RenameHomeContract.Interactor> interactorProvider) {
        return new RenameHomeDialogFragment_MembersInjector(interactorProvider);
    }

    @Override
    public final void injectMembers(RenameHomeDialogFragment instance) {
        injectInteractor(instance, this.interactorProvider.get());
    }

    /**
     * Takes an Object and casts it, so a value of any other type throws ClassCastException here.
     */
    public static void injectInteractor(RenameHomeDialogFragment instance, Object interactor) {
        instance.interactor = (RenameHomeContract.Interactor) interactor;
    }

}
