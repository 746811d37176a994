/*
 * Dagger members injector that sets GCMListenerService's notificationDispatcher from a provider,
 * calling provider.get on each injectMembers call.
 */
package com.dordatix.base.request.gcm.services;

import com.dordatix.base.request.gcm.GcmNotificationDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GCMListenerService_MembersInjector implements MembersInjector<GCMListenerService> {
    private final Provider<GcmNotificationDispatcher> provider;

    private GCMListenerService_MembersInjector(Provider<GcmNotificationDispatcher> p) {
        // Checked only when assertions are enabled; otherwise a null provider surfaces later in
        // injectMembers.
        assert p != null;
        this.provider = p;
    }

    @Override
    public final void injectMembers(GCMListenerService gCMListenerService) {
        // A null target fails before the provider is touched.
        if (gCMListenerService == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        gCMListenerService.notificationDispatcher = this.provider.get();
    }

    public static MembersInjector<GCMListenerService> create(Provider<GcmNotificationDispatcher> provider) {
        return new GCMListenerService_MembersInjector(provider);
    }

}
