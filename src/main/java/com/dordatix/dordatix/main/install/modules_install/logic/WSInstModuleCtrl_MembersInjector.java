/*
 * Dagger members injector for WSInstModuleCtrl. Built through the static create factory with a
 * Provider, it sets the controller's interactor field from that provider each time injectMembers
 * is called.
 */
package com.dordatix.dordatix.main.install.modules_install.logic;

import com.dordatix.dordatix.main.install.modules_install.interactor.InstallModulesInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WSInstModuleCtrl_MembersInjector implements MembersInjector<WSInstModuleCtrl> {
    private final Provider<InstallModulesInteractor> interactorProvider;

    private WSInstModuleCtrl_MembersInjector(Provider<InstallModulesInteractor> interactorProvider) {
        // The assert only runs when assertions are enabled; otherwise a null provider fails later,
        // inside injectMembers.
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public final void injectMembers(WSInstModuleCtrl instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every injection, so whether controllers share one interactor depends
        // on the provider's scope.
        instance.interactor = interactorProvider.get();
    }

    public static MembersInjector<WSInstModuleCtrl> create(Provider<InstallModulesInteractor> interactorProvider) {
        return new WSInstModuleCtrl_MembersInjector(interactorProvider);
    }
}
