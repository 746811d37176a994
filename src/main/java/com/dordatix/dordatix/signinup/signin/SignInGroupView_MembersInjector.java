package com.dordatix.dordatix.signinup.signin;

import com.dordatix.legacy.base.request.api.interactors.SignInteractor;
import com.dordatix.storage.StorageManager;

import dagger.MembersInjector;

public final class SignInGroupView_MembersInjector implements MembersInjector<SignInGroupView> {

    /**
     * Sets the field directly, so the field must stay non-private and the class must stay in this
     * package.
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
