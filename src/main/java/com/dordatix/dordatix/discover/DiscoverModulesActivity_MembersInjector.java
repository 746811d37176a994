/*
 * Dagger members injector that fills the three dependency fields of DiscoverModulesActivity.
 * injectMembers asks each provider for a value and passes it to the matching static setter, in
 * this order: storage manager, URL builder, demo manager. The static setters can also be called
 * one at a time.
 */
package com.dordatix.dordatix.discover;

import com.dordatix.dordatix.utils.DemoManager;
import com.dordatix.dordatix.v2.dashboard.configuration.NavigationUrlBuilder;
import com.dordatix.storage.StorageManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DiscoverModulesActivity_MembersInjector implements MembersInjector<DiscoverModulesActivity> {
    private final Provider<StorageManager> storageManagerProvider;
    private final Provider<NavigationUrlBuilder> urlBuilderProvider;
    private final Provider<DemoManager> demoManagerProvider;

    public DiscoverModulesActivity_MembersInjector(Provider<StorageManager> storageManagerProvider, Provider<NavigationUrlBuilder> urlBuilderProvider, Provider<DemoManager> demoManagerProvider) {
        this.storageManagerProvider = storageManagerProvider;
        this.urlBuilderProvider = urlBuilderProvider;
        this.demoManagerProvider = demoManagerProvider;
    }

    public static MembersInjector<DiscoverModulesActivity> create(Provider<StorageManager> storageManagerProvider, Provider<NavigationUrlBuilder> urlBuilderProvider, Provider<DemoManager> demoManagerProvider) {
        return new DiscoverModulesActivity_MembersInjector(storageManagerProvider, urlBuilderProvider, demoManagerProvider);
    }

    @Override
    public void injectMembers(DiscoverModulesActivity instance) {
        // Every call to injectMembers calls get on each provider again. Whether the activity
        // shares an instance with other objects depends on how each provider is scoped.
        injectStorageManager(instance, storageManagerProvider.get());
        injectUrlBuilder(instance, urlBuilderProvider.get());
        injectDemoManager(instance, demoManagerProvider.get());
    }

    public static void injectStorageManager(DiscoverModulesActivity instance, StorageManager storageManager) {
        // These direct field writes need non-private target fields. The fields are protected, and
        // this class is in the same package.
        instance.storageManager = storageManager;
    }

    public static void injectUrlBuilder(DiscoverModulesActivity instance, NavigationUrlBuilder urlBuilder) {
        instance.urlBuilder = urlBuilder;
    }

    public static void injectDemoManager(DiscoverModulesActivity instance, DemoManager demoManager) {
        instance.demoManager = demoManager;
    }
}
