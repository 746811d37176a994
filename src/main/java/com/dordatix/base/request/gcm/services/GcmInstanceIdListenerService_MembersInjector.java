/*
 * Dagger members injector for GcmInstanceIdListenerService that assigns its registration field
 * from a provider, fetched again on every injectMembers call.
 */
package com.dordatix.base.request.gcm.services;

import com.dordatix.base.request.gcm.GcmRegistration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GcmInstanceIdListenerService_MembersInjector implements MembersInjector<GcmInstanceIdListenerService> {
    private final Provider<GcmRegistration> provider;

    private GcmInstanceIdListenerService_MembersInjector(Provider<GcmRegistration> p) {
        // Checked only when assertions are enabled, so a null provider can otherwise slip through
        // until injection.
        assert p != null;
        this.provider = p;
    }

    @Override
    public final void injectMembers(GcmInstanceIdListenerService gcmInstanceIdListenerService) {
        if (gcmInstanceIdListenerService == null) {
            // A null target throws NullPointerException before provider.get is called.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        gcmInstanceIdListenerService.registration = this.provider.get();
    }

    public static MembersInjector<GcmInstanceIdListenerService> create(Provider<GcmRegistration> provider) {
        return new GcmInstanceIdListenerService_MembersInjector(provider);
    }

}
