/*
 * Fills the two injected fields of WSInstallActivity from providers held since construction.
 * create is the only way to build an instance, and each injectMembers call asks both providers for
 * a new value.
 */
package com.dordatix.dordatix;

import com.dordatix.libraries.base_install_obveza.ObvezaBridgeFacade;
import com.dordatix.libraries.module_install.install.interactors.InstallActivityInteractorBase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WSInstallActivity_MembersInjector implements MembersInjector<WSInstallActivity> {
  private final Provider<InstallActivityInteractorBase> interactorProvider;
  private final Provider<ObvezaBridgeFacade> obvezaBridgeProvider;

  private WSInstallActivity_MembersInjector(
      Provider<InstallActivityInteractorBase> interactorProvider,
      Provider<ObvezaBridgeFacade> obvezaBridgeProvider) {
    // These null checks on the providers run only when Java assertions are enabled.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert obvezaBridgeProvider != null;
    this.obvezaBridgeProvider = obvezaBridgeProvider;
  }

  @Override
  public final void injectMembers(WSInstallActivity instance) {
    // A null activity is rejected with a NullPointerException before either field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.interactor = interactorProvider.get();
    instance.obvezaBridge = obvezaBridgeProvider.get();
  }

  public static MembersInjector<WSInstallActivity> create(
      Provider<InstallActivityInteractorBase> interactorProvider,
      Provider<ObvezaBridgeFacade> obvezaBridgeProvider) {
    return new WSInstallActivity_MembersInjector(interactorProvider, obvezaBridgeProvider);
  }
}
