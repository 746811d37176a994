/*
 * Dagger factory for the ObvezaBridgeFacade, the type that several other factories here take
 * through Provider<ObvezaBridgeFacade>. get() calls the static ModuleInstallModule.getObvezaFacade
 * on every call.
 */
package com.dordatix.libraries.module_install.dagger.modules;

import com.dordatix.libraries.base_install_obveza.ObvezaBridgeFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no dependencies. get() calls getObvezaFacade directly, and a null result throws
 * NullPointerException.
 */
public final class ModuleInstallModule_GetObvezaFacadeFactory implements Factory<ObvezaBridgeFacade> {
  private final ModuleInstallModule module;
  /**
   * Only the module is recorded, and the assert on it runs only with assertions enabled.
   */
  private ModuleInstallModule_GetObvezaFacadeFactory(ModuleInstallModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ObvezaBridgeFacade get() {
    return Preconditions.checkNotNull(
        ModuleInstallModule.getObvezaFacade(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Needs no providers, only the module.
   */
  public static Factory<ObvezaBridgeFacade> create(ModuleInstallModule module) {  
    return new ModuleInstallModule_GetObvezaFacadeFactory(module);
  }
}
