package com.dordatix.dordatix.welcome;

import com.dordatix.storage.StorageManager;

import dagger.MembersInjector;

/**
 * Dagger calls this to write the field directly, so storageManager must stay visible within this
 * package.
 */
public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
    public static void injectStorageManager(WelcomeActivity welcomeActivity, StorageManager storageManager) {
        welcomeActivity.storageManager = storageManager;
    }
}
