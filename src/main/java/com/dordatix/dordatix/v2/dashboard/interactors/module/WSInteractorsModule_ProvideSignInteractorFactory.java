/*
 * Supplies the SignInteractor from AuthManager, MgtClient, StorageManager and FCMRegistration. The
 * constructor stores the four providers, and each get() resolves them and passes the values to the
 * static provide method. That method delegates to WSInteractorsModule.createSignInteractor and
 * throws NullPointerException on a null result.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.module;

import com.dordatix.android.push.FCMRegistration;
import com.dordatix.auth.AuthManager;
import com.dordatix.legacy.base.request.api.interactors.SignInteractor;
import com.dordatix.mgt.MgtClient;
import com.dordatix.storage.StorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WSInteractorsModule_ProvideSignInteractorFactory implements Factory<SignInteractor> {
    private Provider<AuthManager> authManagerProvider;
    private Provider<MgtClient> mgtClientProvider;
    private Provider<FCMRegistration> fcmRegistrationProvider;
    private Provider<StorageManager> storageManagerProvider;

    /**
     * Only stores the providers; none of them is called until get().
     */
    public WSInteractorsModule_ProvideSignInteractorFactory(Provider<AuthManager> authManagerProvider, Provider<MgtClient> mgtClientProvider, Provider<FCMRegistration> fcmRegistrationProvider, Provider<StorageManager> storageManagerProvider) {
        this.authManagerProvider = authManagerProvider;
        this.mgtClientProvider = mgtClientProvider;
        this.fcmRegistrationProvider = fcmRegistrationProvider;
        this.storageManagerProvider = storageManagerProvider;
    }

    /**
     * StorageManager comes before FCMRegistration here, the reverse of the constructor. get()
     * passes them in this order, and the distinct types make any mismatch a compile error.
     */
    public static SignInteractor provideSignInteractor(AuthManager authManager, MgtClient mgtClient, StorageManager storageManager, FCMRegistration fCMRegistration) {
        return Preconditions.checkNotNull(WSInteractorsModule.createSignInteractor(authManager, mgtClient, storageManager, fCMRegistration), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final SignInteractor get() {
        return provideSignInteractor(this.authManagerProvider.get(), this.mgtClientProvider.get(), this.storageManagerProvider.get(), this.fcmRegistrationProvider.get());
    }
}
