/*
 * Fills the SignInteractor field of a SignUpGroupView through Dagger's MembersInjector contract.
 * The Provider it was built with is asked for a fresh value on each injectMembers call.
 */
package com.dordatix.dordatix.signinup.signup;

import com.dordatix.legacy.base.request.api.interactors.SignInteractor;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SignUpGroupView_MembersInjector implements MembersInjector<SignUpGroupView> {
    private final Provider<SignInteractor> signInteractorProvider;

    public SignUpGroupView_MembersInjector(Provider<SignInteractor> signInteractorProvider) {
        this.signInteractorProvider = signInteractorProvider;
    }

    /**
     * Factory used by the component. It only wraps the provider.
     */
    public static MembersInjector<SignUpGroupView> create(Provider<SignInteractor> signInteractorProvider) {
        return new SignUpGroupView_MembersInjector(signInteractorProvider);
    }

    @Override
    public void injectMembers(SignUpGroupView instance) {
        injectSignInteractor(instance, signInteractorProvider.get());
    }

	  /**
	   * Writes the field directly, which relies on signInteractor being visible within this
	   * package.
	   */
	  public static void injectSignInteractor(SignUpGroupView instance, SignInteractor signInteractor) {
    	instance.signInteractor = signInteractor;
    }
}
