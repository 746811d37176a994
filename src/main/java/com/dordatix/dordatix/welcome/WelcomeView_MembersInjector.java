/*
 * Injects a WelcomeContract.Interactor into WelcomeView's interactor field. injectMembers takes a
 * value from the provider on each call and delegates to the static injectInteractor, which can
 * also be called directly with an interactor already in hand.
 */
package com.dordatix.dordatix.welcome;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WelcomeView_MembersInjector implements MembersInjector<WelcomeView> {
    private final Provider<WelcomeContract.Interactor> interactorProvider;

    public WelcomeView_MembersInjector(Provider<WelcomeContract.Interactor> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<WelcomeView> create(Provider<WelcomeContract.Interactor> interactorProvider) {
        return new WelcomeView_MembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(WelcomeView instance) {
        injectInteractor(instance, interactorProvider.get());
    }

    public static void injectInteractor(WelcomeView welcomeView, WelcomeContract.Interactor interactor) {
        welcomeView.interactor = interactor;
    }
}
