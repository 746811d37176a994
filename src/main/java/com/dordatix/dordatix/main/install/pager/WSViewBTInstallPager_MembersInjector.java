/*
 * Dagger members injector for WSViewBTInstallPager. Made through create with a Provider, it fills
 * the pager's installConfiguration2 field from that provider on each injectMembers call.
 */
package com.dordatix.dordatix.main.install.pager;

import com.dordatix.libraries.module_install.dagger.type.InstallConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WSViewBTInstallPager_MembersInjector implements MembersInjector<WSViewBTInstallPager> {
    private final Provider<InstallConfiguration> configurationProvider;

    private WSViewBTInstallPager_MembersInjector(Provider<InstallConfiguration> configurationProvider) {
        assert configurationProvider != null;
        // Without assertions enabled, a null provider is accepted here and only surfaces when
        // injectMembers calls get().
        this.configurationProvider = configurationProvider;
    }

    @Override
    public final void injectMembers(WSViewBTInstallPager instance) {
        // A null target is rejected with an explicit NullPointerException before the provider is
        // asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.installConfiguration2 = configurationProvider.get();
    }

    public static MembersInjector<WSViewBTInstallPager> create(Provider<InstallConfiguration> configurationProvider) {
        return new WSViewBTInstallPager_MembersInjector(configurationProvider);
    }
}
