/*
 * Fills BTFragment's two @Inject fields for Dagger. create wraps the two providers, and each
 * injectMembers call asks each provider for a value and assigns it straight to the fragment's
 * package-visible fields. BTFragment gets this through WSInstallComponent.inject in onViewCreated,
 * so the fields are null before that call.
 */
package com.dordatix.dordatix.v2.install.blocks.bt.fragments;

import com.dordatix.libraries.module_install.v2.interactors.bt.BTInteractor;
import com.dordatix.libraries.module_install.v2.interactors.obveza.ObvezaInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BTFragment_MembersInjector implements MembersInjector<BTFragment> {
    private final Provider<BTInteractor> btInteractorProvider;
    private final Provider<ObvezaInteractor> obvezaInteractorProvider;

    @Override
    public final void injectMembers(BTFragment instance) {
        // A null fragment is rejected before either provider is asked for a value.
        if (instance == null) throw new NullPointerException("Cannot inject members into a null reference");

        instance.btInteractor = btInteractorProvider.get();
        instance.obvezaInteractor = obvezaInteractorProvider.get();
    }

    private BTFragment_MembersInjector(Provider<BTInteractor> btInteractorProvider,
                                       Provider<ObvezaInteractor> obvezaInteractorProvider) {assert btInteractorProvider != null;
        this.btInteractorProvider = btInteractorProvider;
        assert obvezaInteractorProvider != null;
        this.obvezaInteractorProvider = obvezaInteractorProvider;
    }

    public static MembersInjector<BTFragment> create(Provider<BTInteractor> btInteractorProvider, Provider<ObvezaInteractor> obvezaInteractorProvider) {
        return new BTFragment_MembersInjector(btInteractorProvider, obvezaInteractorProvider);
    }
}
