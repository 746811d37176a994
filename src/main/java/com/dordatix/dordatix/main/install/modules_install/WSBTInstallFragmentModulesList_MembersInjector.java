/*
 * Fills the fragment's interactor field with an instance from the Provider it was created with. It
 * is built only through create, because the constructor is private.
 */
package com.dordatix.dordatix.main.install.modules_install;

import com.dordatix.dordatix.main.install.modules_install.interactor.InstallModulesInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WSBTInstallFragmentModulesList_MembersInjector  implements MembersInjector<WSBTInstallFragmentModulesList> {
    private final Provider<InstallModulesInteractor> interactorProvider;
    @Override
    public final void injectMembers(WSBTInstallFragmentModulesList instance) {
        // A null target is rejected with an exception, so no injection is attempted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // A new get call is made on every injection, so what the fragment receives depends on
            // the provider's scope.
            instance.interactor = this.interactorProvider.get();
        }
    }

    private WSBTInstallFragmentModulesList_MembersInjector(Provider<InstallModulesInteractor> interactorProvider) {
        // This check runs only when assertions are enabled. Otherwise a null provider fails later,
        // in injectMembers.
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<WSBTInstallFragmentModulesList> create(Provider<InstallModulesInteractor> interactor) {
        return new WSBTInstallFragmentModulesList_MembersInjector(interactor);
    }
}
