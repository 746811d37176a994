/*
 * Dagger members injector for WSViewMainMenu. create wraps two providers, and injectMembers pulls
 * one SignInteractor and one StorageManager from them into the view's package-private fields. A
 * null instance throws NullPointerException. The constructor's null checks are assert statements,
 * so they only run when assertions are enabled.
 */
package com.dordatix.dordatix.main.Entry.views;

import com.dordatix.base.request.api.interactors.SignInteractor;
import com.dordatix.storage.StorageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WSViewMainMenu_MembersInjector implements MembersInjector {
    private final Provider<SignInteractor> signInteractorProvider;
    private final Provider<StorageManager> storageManagerProvider;

    @Override
    public final void injectMembers(Object instance) {
        // The cast comes before the null check; a null instance casts to null and then reaches the
        // throw.
        WSViewMainMenu viewMainMenu = (WSViewMainMenu) instance;
        if (viewMainMenu == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The providers are asked again on every call, so whether instances are shared depends on
        // how they were bound.
        viewMainMenu.signInteractor = this.signInteractorProvider.get();
        viewMainMenu.storageManager = this.storageManagerProvider.get();
    }

    private WSViewMainMenu_MembersInjector(Provider<SignInteractor> signInteractorProvider, Provider<StorageManager> storageManagerProvider) {
        assert signInteractorProvider != null;
        this.signInteractorProvider = signInteractorProvider;
        assert storageManagerProvider != null;
        this.storageManagerProvider = storageManagerProvider;
    }

    public static MembersInjector<WSViewMainMenu> create(Provider<SignInteractor> signInteractorProvider, Provider<StorageManager> storageManagerProvider) {
        return new WSViewMainMenu_MembersInjector(signInteractorProvider, storageManagerProvider);
    }
}
