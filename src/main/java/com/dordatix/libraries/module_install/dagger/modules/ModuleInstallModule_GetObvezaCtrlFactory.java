/*
 * Dagger factory that produces an ObvezaSessionApi by passing the ObvezaBridgeFacade from its
 * provider to the static ModuleInstallModule.getObvezaCtrl. It repeats that lookup and call on
 * every get().
 */
package com.dordatix.libraries.module_install.dagger.modules;

import com.dordatix.libraries.base_install_obveza.ObvezaBridgeFacade;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaSessionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides a ObvezaSessionApi through getObvezaCtrl. The factory name follows the module method
 * rather than the returned type.
 */
public final class ModuleInstallModule_GetObvezaCtrlFactory implements Factory<ObvezaSessionApi> {
  private final ModuleInstallModule module;
  private final Provider<ObvezaBridgeFacade> facadeProvider;
  /**
   * Null checks here depend on assertions being enabled at run time.
   */
  private ModuleInstallModule_GetObvezaCtrlFactory(ModuleInstallModule module, Provider<ObvezaBridgeFacade> facadeProvider) {
    assert module != null;
    this.module = module;
    assert facadeProvider != null;
    this.facadeProvider = facadeProvider;
  }

  @Override
  public ObvezaSessionApi get() {
    // If the facade provider throws, getObvezaCtrl is not reached; a null from getObvezaCtrl
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        ModuleInstallModule.getObvezaCtrl(facadeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the private constructor, keeping the module-then-provider order.
   */
  public static Factory<ObvezaSessionApi> create(ModuleInstallModule module, Provider<ObvezaBridgeFacade> facadeProvider) {  
    return new ModuleInstallModule_GetObvezaCtrlFactory(module, facadeProvider);
  }
}
