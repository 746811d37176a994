/*
 * Sets an AutoLoginDialog's interactor from a provider, for the dashboard component's inject call.
 */
package com.dordatix.dordatix.v2.autologin;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AutoLoginDialog_MembersInjector implements MembersInjector<AutoLoginDialog> {
    private final Provider<AutoLoginContract.Interactor> interactorProvider;

    public AutoLoginDialog_MembersInjector(Provider<AutoLoginContract.Interactor> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<AutoLoginDialog> create(Provider<AutoLoginContract.Interactor> interactorProvider) {
        return new AutoLoginDialog_MembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(AutoLoginDialog instance) {
        // Each injection asks the provider for an interactor once; whether that instance is fresh
        // or shared depends on how the provider was built.
        injectInteractor(instance, interactorProvider.get());
    }


    public static void injectInteractor(AutoLoginDialog instance, AutoLoginContract.Interactor interactor) {
        // A direct field write works because interactor is protected and this class shares the
        // dialog's package.
        instance.interactor = interactor;
    }
}
