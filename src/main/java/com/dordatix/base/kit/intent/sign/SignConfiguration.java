/*
 * Supplies the sign screen's interactor and builds its sign-in and sign-up views from a Context.
 */
package com.dordatix.base.kit.intent.sign;

import android.content.Context;

public interface SignConfiguration {

    SignContract.Interactor getInteractor();

    SignInView getSignInView(final Context context);

    SignUpView getSignUpView(final Context context);

}
