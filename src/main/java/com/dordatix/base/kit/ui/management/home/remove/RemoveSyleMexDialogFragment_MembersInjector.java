/*
 * Sets a dialog fragment's interactor field from a provider, asking the provider once on each
 * injectMembers call.
 */
package com.dordatix.base.kit.ui.management.home.remove;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoveSyleMexDialogFragment_MembersInjector
        implements MembersInjector<RemoveSyleMexDialogFragment>
{

    private final Provider<com.dordatix.base.kit.ui.management.home.remove.RemoveSyleMexContract.Interactor> interactorProvider;

    public static MembersInjector<RemoveSyleMexDialogFragment> create(Provider<com.dordatix.base.kit.ui.management.home.remove.RemoveSyleMexContract.Interactor> interactorProvider) {
        return new RemoveSyleMexDialogFragment_MembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(RemoveSyleMexDialogFragment fragment) {
        // The provider decides whether each fragment gets a fresh or a shared interactor.
        injectInteractor(fragment, interactorProvider.get());
    }

    /**
     * Takes Object and casts, so a value of any other type fails here with ClassCastException.
     */
    public static void injectInteractor(RemoveSyleMexDialogFragment instance, Object interactor) {
        // A direct field write, possible because interactor is protected and this class is in the
        // same package.
        instance.interactor = (RemoveSyleMexContract.Interactor) interactor;
    }

    public RemoveSyleMexDialogFragment_MembersInjector(Provider<com.dordatix.base.kit.ui.management.home.remove.RemoveSyleMexContract.Interactor> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }
}
