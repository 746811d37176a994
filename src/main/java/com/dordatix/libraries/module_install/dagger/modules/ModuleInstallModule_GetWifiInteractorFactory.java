/*
 * Dagger factory for a WifiInteractor. Each get() obtains an InstallWifiFsm from its provider and
 * passes it to the static ModuleInstallModule.getWifiInteractor, caching neither value.
 */
package com.dordatix.libraries.module_install.dagger.modules;

import com.dordatix.libraries.module_install.v2.install.ctrl.wifi.fsm.InstallWifiFsm;
import com.dordatix.libraries.module_install.v2.interactors.wifi.WifiInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleInstallModule_GetWifiInteractorFactory implements Factory<WifiInteractor> {
  private final ModuleInstallModule module;
  private final Provider<InstallWifiFsm> wifiFsmProvider;
  /**
   * The asserts run only with assertions enabled; otherwise a null provider fails at the first
   * get().
   */
  private ModuleInstallModule_GetWifiInteractorFactory(ModuleInstallModule module, Provider<InstallWifiFsm> wifiFsmProvider) {
    assert module != null;
    this.module = module;
    assert wifiFsmProvider != null;
    this.wifiFsmProvider = wifiFsmProvider;
  }

  @Override
  public WifiInteractor get() {
    // If the state-machine provider throws, getWifiInteractor is never called; a null from it
    // becomes a NullPointerException.
    return Preconditions.checkNotNull(
        ModuleInstallModule.getWifiInteractor(wifiFsmProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The only construction path, since the constructor is private.
   */
  public static Factory<WifiInteractor> create(ModuleInstallModule module, Provider<InstallWifiFsm> wifiFsmProvider) {  
    return new ModuleInstallModule_GetWifiInteractorFactory(module, wifiFsmProvider);
  }
}
