/*
 * Dagger members injector for WifiFragment. create wraps a WifiInteractor provider. injectMembers
 * casts its argument to WifiFragment, rejects null, and stores the provider's value in the
 * fragment's interactor field.
 */
package com.dordatix.dordatix.v2.install.blocks.wifi.fragments;

import com.dordatix.libraries.module_install.v2.interactors.wifi.WifiInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WifiFragment_MembersInjector
implements MembersInjector {
    private final Provider<WifiInteractor> interactorProvider;

    private WifiFragment_MembersInjector(Provider<WifiInteractor> provider) {
        // Only checked when assertions are enabled; otherwise a null provider fails later in
        // injectMembers.
        assert (provider != null);
        this.interactorProvider = provider;
    }

    public static MembersInjector<WifiFragment> create(Provider<WifiInteractor> provider) {
        return new WifiFragment_MembersInjector(provider);
    }

    @Override
    public final void injectMembers(Object o) {
        // A non-WifiFragment argument throws ClassCastException here. A null one passes the cast
        // and is caught just below.
        WifiFragment wifiFragment = (WifiFragment) o;
        if (wifiFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on every injection.
        wifiFragment.interactor = this.interactorProvider.get();
    }
}
