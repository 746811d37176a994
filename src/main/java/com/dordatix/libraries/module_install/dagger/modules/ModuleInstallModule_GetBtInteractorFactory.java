/*
 * Dagger factory that produces a BTInteractor. Each get() takes a fresh value from the
 * InstallBTFsmImpl provider and passes it to the static ModuleInstallModule.getBtInteractor, and
 * it caches nothing.
 */
package com.dordatix.libraries.module_install.dagger.modules;

import com.dordatix.libraries.module_install.v2.install.ctrl.bluetooth.fsm.InstallBTFsmImpl;
import com.dordatix.libraries.module_install.v2.interactors.bt.BTInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleInstallModule_GetBtInteractorFactory implements Factory<BTInteractor> {
  private final ModuleInstallModule module;
  private final Provider<InstallBTFsmImpl> btFsmProvider;
  /**
   * With assertions disabled, a null provider is accepted here and throws only when get() first
   * calls it.
   */
  private ModuleInstallModule_GetBtInteractorFactory(ModuleInstallModule module, Provider<InstallBTFsmImpl> btFsmProvider) {
    assert module != null;
    this.module = module;
    assert btFsmProvider != null;
    this.btFsmProvider = btFsmProvider;
  }

  @Override
  public BTInteractor get() {
    // A null from getBtInteractor becomes a NullPointerException carrying the message below, so
    // null never reaches the injection site.
    return Preconditions.checkNotNull(
        ModuleInstallModule.getBtInteractor(btFsmProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BTInteractor> create(ModuleInstallModule module, Provider<InstallBTFsmImpl> btFsmProvider) {  
    return new ModuleInstallModule_GetBtInteractorFactory(module, btFsmProvider);
  }
}
