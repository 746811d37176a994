/*
 * Dagger members injector for WSInteriorAdapter: each injectMembers call takes one interactor from
 * the provider and assigns it to the public interactor field through injectInteractor.
 */
package com.dordatix.dordatix.v2.dashboard.adapters;

import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashIndoorModelInteractor;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WSInteriorAdapter_MembersInjector implements MembersInjector<WSInteriorAdapter> {
    @Override
    public void injectMembers(WSInteriorAdapter instance) {
        WSInteriorAdapter_MembersInjector.injectInteractor(instance, interactorProvider.get());
    }

    public static void injectInteractor(WSInteriorAdapter instance, WSDashIndoorModelInteractor interactor) {
        instance.interactor = interactor;
    }

    /**
     * Queried on every injectMembers call, so sharing depends on the provider's scope.
     */
    private final Provider<WSDashIndoorModelInteractor> interactorProvider;

    public WSInteriorAdapter_MembersInjector(Provider<WSDashIndoorModelInteractor> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }
}
