/*
 * Dagger factory for an InstallBTFsmImpl. create() records the module and two providers, and every
 * get() pulls a DordatixBluetoothCtrl and an InstallConfiguration from them. It passes the two, in
 * that order, to the static ModuleInstallModule.getBTFsm.
 */
package com.dordatix.libraries.module_install.dagger.modules;

import com.dordatix.libraries.base_install.install.bluetooth.DordatixBluetoothCtrl;
import com.dordatix.libraries.module_install.dagger.type.InstallConfiguration;
import com.dordatix.libraries.module_install.v2.install.ctrl.bluetooth.fsm.InstallBTFsmImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an InstallBTFsmImpl from a DordatixBluetoothCtrl and an InstallConfiguration. No
 * instance is kept here, so each get() resolves both providers and calls the module method again.
 */
public final class ModuleInstallModule_GetBTFsmFactory implements Factory<InstallBTFsmImpl> {
  private final ModuleInstallModule module;
  private final Provider<InstallConfiguration> configurationProvider;
  private final Provider<DordatixBluetoothCtrl> bluetoothCtrlProvider;
  /**
   * The parameter order, controller before configuration, matches getBTFsm and create() but not
   * the field order. Because the two Providers have different type arguments, a swap does not
   * compile. The asserts run only when assertions are enabled, so otherwise a null provider is
   * stored here and fails at the first get().
   */
  private ModuleInstallModule_GetBTFsmFactory(ModuleInstallModule module, Provider<DordatixBluetoothCtrl> bluetoothCtrlProvider, Provider<InstallConfiguration> configurationProvider) {
    assert module != null;
    this.module = module;
    assert bluetoothCtrlProvider != null;
    this.bluetoothCtrlProvider = bluetoothCtrlProvider;
    assert configurationProvider != null;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public InstallBTFsmImpl get() {
    // Arguments are evaluated left to right, so the controller is requested before the
    // configuration; if either provider throws, getBTFsm is never called.
    return Preconditions.checkNotNull(
        ModuleInstallModule.getBTFsm(bluetoothCtrlProvider.get(), configurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The constructor is private, so this is the only way to build the factory.
   */
  public static Factory<InstallBTFsmImpl> create(ModuleInstallModule module, Provider<DordatixBluetoothCtrl> bluetoothCtrlProvider, Provider<InstallConfiguration> configurationProvider) {  
    return new ModuleInstallModule_GetBTFsmFactory(module, bluetoothCtrlProvider, configurationProvider);
  }
}
