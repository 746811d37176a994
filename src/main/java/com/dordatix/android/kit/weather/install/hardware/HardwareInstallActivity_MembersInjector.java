package com.dordatix.android.kit.weather.install.hardware;

import dagger.MembersInjector;

public final class HardwareInstallActivity_MembersInjector implements MembersInjector<HardwareInstallActivity> {

    /**
     * The parameter is typed Object, so the cast is only checked at run time; a non-Interactor
     * value throws ClassCastException here.
     */
    public static void injectInteractor(HardwareInstallActivity activity, Object interactor) {
        activity.interactor = (HardwareInstallContract.Interactor) interactor;
    }
}
