package com.dordatix.dordatix.v2.autologin;

import dagger.MembersInjector;

/**
 * Sets the interactor directly. It must run before onStart, which uses it.
 */
public final class AutoLoginDialog_MembersInjector implements MembersInjector<AutoLoginDialog> {

    public static void injectInteractor(AutoLoginDialog instance, AutoLoginContract.Interactor interactor) {
        instance.interactor = interactor;
    }
}
