/*
 * Dagger members injector for HardwareInstallActivity. injectMembers takes an interactor from the
 * provider and stores it in the activity's interactor field through injectInteractor.
 */
package com.dordatix.android.kit.weather.install.hardware;

import dagger.MembersInjector;

public final class HardwareInstallActivity_MembersInjector implements MembersInjector<HardwareInstallActivity> {
    private final javax.inject.Provider<HardwareInstallContract.Interactor> interactorProvider;

    public HardwareInstallActivity_MembersInjector(javax.inject.Provider<HardwareInstallContract.Interactor> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<HardwareInstallActivity> create(javax.inject.Provider<HardwareInstallContract.Interactor> interactorProvider) {
        return new HardwareInstallActivity_MembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(HardwareInstallActivity instance) {
        injectInteractor(instance, interactorProvider.get());
    }


    /**
     * Takes Object and casts it to the interactor contract, so an argument of any other type
     * throws ClassCastException.
     */
    public static void injectInteractor(HardwareInstallActivity activity, Object interactor) {
        activity.interactor = (HardwareInstallContract.Interactor) interactor;
    }
}
