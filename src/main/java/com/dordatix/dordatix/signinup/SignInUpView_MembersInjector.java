package com.dordatix.dordatix.signinup;

import dagger.MembersInjector;

public final class SignInUpView_MembersInjector implements MembersInjector<SignInUpView> {

    /**
     * The argument is cast, so anything that is not a SignInUpContract.Interactor throws
     * ClassCastException.
     */
    public static void injectInteractor(SignInUpView instance, Object interactor) {
        instance.interactor = (SignInUpContract.Interactor) interactor;

    }
}
