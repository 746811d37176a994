package com.dordatix.dordatix.signinup.signup;

import com.dordatix.legacy.base.request.api.interactors.SignInteractor;

import dagger.MembersInjector;

public final class SignUpGroupView_MembersInjector implements MembersInjector<SignUpGroupView> {
	  public static void injectSignInteractor(SignUpGroupView instance, SignInteractor signInteractor) {
    	instance.signInteractor = signInteractor;
    }
}
