/*
 * Supplies the welcome Interactor, building a new WelcomeInteractorImpl around the given Context
 * on every call.
 */
package com.dordatix.dordatix.welcome;

import android.content.Context;

public class WelcomeModule {
    static WelcomeContract.Interactor provideWelcomeInteractor(Context context) {
        return new WelcomeInteractorImpl(context);
    }
}
