/*
 * Dagger members injector that sets SignInUpView's interactor field from a provider and casts the
 * provided object to the interactor type. injectMembers calls the provider on each injection.
 */
package com.dordatix.dordatix.signinup;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SignInUpView_MembersInjector implements MembersInjector<SignInUpView> {
    private final Provider<Object> interactorProvider;

    public SignInUpView_MembersInjector(Provider<Object> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<SignInUpView> create(Provider<Object> interactorProvider) {
        return new SignInUpView_MembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(SignInUpView instance) {
        injectInteractor(instance, interactorProvider.get());
    }


    public static void injectInteractor(SignInUpView instance, Object interactor) {
        instance.interactor = (SignInUpContract.Interactor) interactor;

    }
}
