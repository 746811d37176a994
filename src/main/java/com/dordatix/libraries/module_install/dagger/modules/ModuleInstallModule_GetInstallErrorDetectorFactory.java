/*
 * Dagger factory that ties a DordatixBluetoothCtrl provider and an ObvezaSessionApi provider to
 * ModuleInstallModule.getInstallErrorDetector. Building the factory only records the providers.
 * The work happens in get(), which asks both providers every time and rejects a null detector.
 */
package com.dordatix.libraries.module_install.dagger.modules;

import com.dordatix.libraries.base_install.install.bluetooth.DordatixBluetoothCtrl;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaSessionApi;
import com.dordatix.libraries.module_install.v2.install.ctrl.error.InstallErrorDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an InstallErrorDetector built from a DordatixBluetoothCtrl and a ObvezaSessionApi. No
 * instance is kept, so each get() goes through the module method again.
 */
public final class ModuleInstallModule_GetInstallErrorDetectorFactory implements Factory<InstallErrorDetector> {
  private final ModuleInstallModule module;
  private final Provider<DordatixBluetoothCtrl> bluetoothCtrlProvider;
  private final Provider<ObvezaSessionApi> sessionApiProvider;
  /**
   * bluetoothCtrlProvider comes before sessionApiProvider, the same order as create() and
   * getInstallErrorDetector. The asserts check for null only when assertions are enabled.
   */
  private ModuleInstallModule_GetInstallErrorDetectorFactory(ModuleInstallModule module, Provider<DordatixBluetoothCtrl> bluetoothCtrlProvider, Provider<ObvezaSessionApi> sessionApiProvider) {
    assert module != null;
    this.module = module;
    assert bluetoothCtrlProvider != null;
    this.bluetoothCtrlProvider = bluetoothCtrlProvider;
    assert sessionApiProvider != null;
    this.sessionApiProvider = sessionApiProvider;
  }

  @Override
  public InstallErrorDetector get() {
    // The controller is requested first; if that provider throws, the session API is never
    // requested and no detector is built.
    return Preconditions.checkNotNull(
        ModuleInstallModule.getInstallErrorDetector(bluetoothCtrlProvider.get(), sessionApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Keeps the controller-then-session argument order of the constructor.
   */
  public static Factory<InstallErrorDetector> create(ModuleInstallModule module, Provider<DordatixBluetoothCtrl> bluetoothCtrlProvider, Provider<ObvezaSessionApi> sessionApiProvider) {  
    return new ModuleInstallModule_GetInstallErrorDetectorFactory(module, bluetoothCtrlProvider, sessionApiProvider);
  }
}
