/*
 * Dagger member injector that sets WSInstCtrl.errorDetector from a provider, asking the provider
 * for a value on each injectMembers call.
 */
package com.dordatix.dordatix.main.WSInstaller.views;

import com.dordatix.libraries.module_install.v2.install.ctrl.error.InstallErrorDetector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WSInstCtrl_MembersInjector
    implements MembersInjector<WSInstCtrl> {
  private final Provider<InstallErrorDetector> errorDetectorProvider;

  private WSInstCtrl_MembersInjector(Provider<InstallErrorDetector> errorDetectorProvider) {  
    // The assert runs only when assertions are enabled; otherwise a null provider surfaces later,
    // when get() is called on it.
    assert errorDetectorProvider != null;
    this.errorDetectorProvider = errorDetectorProvider;
  }

  @Override
  public final void injectMembers(WSInstCtrl instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.errorDetector = errorDetectorProvider.get();
  }

  public static MembersInjector<WSInstCtrl> create(Provider<InstallErrorDetector> errorDetectorProvider) {  
    return new WSInstCtrl_MembersInjector(errorDetectorProvider);
  }
}
