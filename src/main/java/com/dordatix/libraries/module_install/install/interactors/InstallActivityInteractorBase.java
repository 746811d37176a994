package com.dordatix.libraries.module_install.install.interactors;

/**
 * Results delivered to the presenter are IsUserHaveDevices values.
 */
public interface InstallActivityInteractorBase extends BaseInteractor<InstallActivityInteractorBase.IsUserHaveDevices> {
  /**
   * States for user status.
   */
  enum IsUserHaveDevices {
      // first installation, the user has no devices
      eFirstInstallNoDevices,
      // the user already has devices
      eReconfiguration
  }

  /**
   * Receives the interactor's result (present).
   */
  interface InstallActivityPresenterBase<T> extends BasePresenter<T> {
  }
}
