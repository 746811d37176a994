/*
 * Supplies a SignInGroupView's interactor and storage manager from two providers. create builds
 * the injector. injectMembers rejects a null instance with a NullPointerException, then takes one
 * value from each provider and assigns it to the view's field.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import com.dordatix.base.request.api.interactors.SignInteractor;
import com.dordatix.base.tools.storage.StorageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInGroupView_MembersInjector implements MembersInjector<SignInGroupView> {
    private final Provider<SignInteractor> interactorProvider;
    private final Provider<StorageManager> storageManagerProvider;

    private SignInGroupView_MembersInjector(Provider<SignInteractor> interactorProvider, Provider<StorageManager> storageManagerProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider is stored
        // and fails later when injectMembers calls get.
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
        assert storageManagerProvider != null;
        this.storageManagerProvider = storageManagerProvider;
    }

    public static MembersInjector<SignInGroupView> create(Provider<SignInteractor> interactorProvider, Provider<StorageManager> storageManagerProvider) {
        return new SignInGroupView_MembersInjector(interactorProvider, storageManagerProvider);
    }

    @Override
    public final void injectMembers(SignInGroupView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call fetches values from the providers again, so whether views share one interactor
        // depends on the provider's scope.
        instance.interactor = this.interactorProvider.get();
        instance.storageManager = this.storageManagerProvider.get();
    }
}
