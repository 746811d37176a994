package com.dordatix.libraries.module_install.dagger.modules;

import com.dordatix.libraries.module_install.v2.install.ctrl.obveza.fsm.InstallObvezaFsm;
import com.dordatix.libraries.module_install.v2.interactors.obveza.ObvezaInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wraps the InstallObvezaFsm from its provider into a ObvezaInteractor. Nothing is cached here, so
 * each get() fetches the state machine again.
 */
public final class ModuleInstallModule_GetObvezaInteractorFactory implements Factory<ObvezaInteractor> {
  private final ModuleInstallModule module;
  private final Provider<InstallObvezaFsm> obvezaFsmProvider;
  private ModuleInstallModule_GetObvezaInteractorFactory(ModuleInstallModule module, Provider<InstallObvezaFsm> obvezaFsmProvider) {
    assert module != null;
    this.module = module;
    assert obvezaFsmProvider != null;
    this.obvezaFsmProvider = obvezaFsmProvider;
  }

  @Override
  public ObvezaInteractor get() {
    // A null from getObvezaInteractor throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        ModuleInstallModule.getObvezaInteractor(obvezaFsmProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObvezaInteractor> create(ModuleInstallModule module, Provider<InstallObvezaFsm> obvezaFsmProvider) {  
    return new ModuleInstallModule_GetObvezaInteractorFactory(module, obvezaFsmProvider);
  }
}
