/*
 * Injects a StorageManager into WelcomeActivity's storageManager field. injectMembers takes one
 * instance from the provider on each call and passes it to the static injectStorageManager, which
 * callers can also use directly with an instance they already hold.
 */
package com.dordatix.dordatix.welcome;

import com.dordatix.storage.StorageManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
    private final Provider<StorageManager> storageManagerProvider;

    public WelcomeActivity_MembersInjector(Provider<StorageManager> storageManagerProvider) {
        this.storageManagerProvider = storageManagerProvider;
    }

    public static MembersInjector<WelcomeActivity> create(Provider<StorageManager> storageManagerProvider) {
        return new WelcomeActivity_MembersInjector(storageManagerProvider);
    }

    @Override
    public void injectMembers(WelcomeActivity instance) {
        injectStorageManager(instance, storageManagerProvider.get());
    }

    public static void injectStorageManager(WelcomeActivity welcomeActivity, StorageManager storageManager) {
        welcomeActivity.storageManager = storageManager;
    }
}
