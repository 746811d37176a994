package com.dordatix.dordatix.discover;

import com.dordatix.dordatix.utils.DemoManager;
import com.dordatix.dordatix.v2.dashboard.configuration.NavigationUrlBuilder;
import com.dordatix.storage.StorageManager;

import dagger.MembersInjector;

/**
 * Writes the injected fields directly. They are protected, not private, so this class in the same
 * package can set them.
 */
public final class DiscoverModulesActivity_MembersInjector implements MembersInjector<DiscoverModulesActivity> {
    public static void injectStorageManager(DiscoverModulesActivity instance, StorageManager storageManager) {
        instance.storageManager = storageManager;
    }

    public static void injectUrlBuilder(DiscoverModulesActivity instance, NavigationUrlBuilder urlBuilder) {
        instance.urlBuilder = urlBuilder;
    }

    public static void injectDemoManager(DiscoverModulesActivity instance, DemoManager demoManager) {
        instance.demoManager = demoManager;
    }
}
