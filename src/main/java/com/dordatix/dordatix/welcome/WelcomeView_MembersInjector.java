package com.dordatix.dordatix.welcome;

import dagger.MembersInjector;

public final class WelcomeView_MembersInjector implements MembersInjector<WelcomeView> {
    /**
     * Dagger assigns the field directly, so interactor must stay visible within this package.
     */
    public static void injectInteractor(WelcomeView welcomeView, WelcomeContract.Interactor interactor) {
        welcomeView.interactor = interactor;
    }
}
