/*
 * Fills the interactor field of an ErrorDialogFragment from a Dagger provider.
 */
package com.dordatix.base.kit.ui.error;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ErrorDialogFragment_MembersInjector implements MembersInjector<ErrorDialogFragment> {

    private final Provider<ErrorContract.Interactor> interactorProvider;

    public ErrorDialogFragment_MembersInjector(Provider<ErrorContract.Interactor> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<ErrorDialogFragment> create(
            Provider<ErrorContract.Interactor> interactorProvider
    ) {
        return new ErrorDialogFragment_MembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(ErrorDialogFragment instance) {
        // Takes a fresh value from the provider on each injection and writes it straight into the
        // fragment's protected field.
        injectInteractor(instance, interactorProvider.get());
    }

    /**
     * Static, so the field can be set without a provider; this works because the field is visible
     * within the package.
     */
    public static void injectInteractor(ErrorDialogFragment instance,
                                        ErrorContract.Interactor interactor) {
        instance.interactor = interactor;
    }
}
