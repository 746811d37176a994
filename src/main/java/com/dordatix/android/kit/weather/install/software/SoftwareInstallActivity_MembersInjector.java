/*
 * Dagger members injector for SoftwareInstallActivity. injectMembers takes an Interactor from the
 * provider on each call and passes it to injectInteractor, which assigns it to the activity's
 * interactor field. That field has to stay reachable from this package for the direct assignment
 * to compile.
 */
package com.dordatix.android.kit.weather.install.software;

import dagger.MembersInjector;

public final class SoftwareInstallActivity_MembersInjector implements MembersInjector<SoftwareInstallActivity> {
  private final javax.inject.Provider<SoftwareInstallContract.Interactor> interactorProvider;

  public SoftwareInstallActivity_MembersInjector(javax.inject.Provider<SoftwareInstallContract.Interactor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<SoftwareInstallActivity> create(javax.inject.Provider<SoftwareInstallContract.Interactor> interactorProvider) {
    return new SoftwareInstallActivity_MembersInjector(interactorProvider);
  }

  @Override
  public void injectMembers(SoftwareInstallActivity instance) {
    injectInteractor(instance, interactorProvider.get());
  }

  public static void injectInteractor(
      SoftwareInstallActivity instance, SoftwareInstallContract.Interactor interactor) {
    // Plain field assignment; no null check is made on the injected value.
    instance.interactor = interactor;
  }
}
