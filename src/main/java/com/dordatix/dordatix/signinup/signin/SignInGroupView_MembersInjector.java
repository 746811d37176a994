/*
 * Fills SignInGroupView's injected fields from two providers. create stores the providers, and
 * injectMembers takes one value from each, interactor first and then storage manager, and writes
 * it into the view's protected field through the static helpers.
 */
package com.dordatix.dordatix.signinup.signin;

import com.dordatix.legacy.base.request.api.interactors.SignInteractor;
import com.dordatix.storage.StorageManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SignInGroupView_MembersInjector implements MembersInjector<SignInGroupView> {
    private final Provider<SignInteractor> interactorProvider;
    private final Provider<StorageManager> storageManagerProvider;

    public SignInGroupView_MembersInjector(Provider<SignInteractor> interactorProvider, Provider<StorageManager> storageManagerProvider) {
        this.interactorProvider = interactorProvider;
        this.storageManagerProvider = storageManagerProvider;
    }

    public static MembersInjector<SignInGroupView> create(Provider<SignInteractor> interactorProvider, Provider<StorageManager> storageManagerProvider) {
        return new SignInGroupView_MembersInjector(interactorProvider, storageManagerProvider);
    }

    @Override
    public void injectMembers(SignInGroupView instance) {
        // The values come from the providers at injection time, not when this object was built.
        injectInteractor(instance, interactorProvider.get());
        injectStorageManager(instance, storageManagerProvider.get());
    }


    /**
     * The static setters let callers assign a single field directly, without building this object.
     */
    public static void injectInteractor(SignInGroupView instance,
            SignInteractor interactor) {
        instance.interactor = interactor;
    }

    public static void injectStorageManager(SignInGroupView instance,
            StorageManager storageManager) {
        instance.storageManager = storageManager;
    }
}
