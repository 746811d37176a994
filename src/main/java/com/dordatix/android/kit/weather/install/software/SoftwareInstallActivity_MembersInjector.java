package com.dordatix.android.kit.weather.install.software;

import dagger.MembersInjector;

public final class SoftwareInstallActivity_MembersInjector implements MembersInjector<SoftwareInstallActivity> {
  /**
   * Assigns the field directly, so the interactor field must not be private.
   */
  public static void injectInteractor(
      SoftwareInstallActivity instance, SoftwareInstallContract.Interactor interactor) {
    instance.interactor = interactor;
  }
}
