/*
 * Dagger factory that hands out an ObvezaReqCommonApi. Each get() takes an ObvezaBridgeFacade from
 * its provider and passes it to the static ModuleInstallModule.getObvezaAskHelper. It fails with
 * NullPointerException when that method returns null.
 */
package com.dordatix.libraries.module_install.dagger.modules;

import com.dordatix.libraries.base_install_obveza.ObvezaBridgeFacade;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaReqCommonApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes the facade as a ObvezaReqCommonApi through getObvezaAskHelper. The factory name follows
 * the module method, not the returned type.
 */
public final class ModuleInstallModule_GetObvezaAskHelperFactory implements Factory<ObvezaReqCommonApi> {
  private final ModuleInstallModule module;
  private final Provider<ObvezaBridgeFacade> facadeProvider;
  /**
   * The asserts are active only with assertions enabled; otherwise a null provider fails at the
   * first get().
   */
  private ModuleInstallModule_GetObvezaAskHelperFactory(ModuleInstallModule module, Provider<ObvezaBridgeFacade> facadeProvider) {
    assert module != null;
    this.module = module;
    assert facadeProvider != null;
    this.facadeProvider = facadeProvider;
  }

  @Override
  public ObvezaReqCommonApi get() {
    // A new facade lookup happens on every call, because this factory keeps no result.
    return Preconditions.checkNotNull(
        ModuleInstallModule.getObvezaAskHelper(facadeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The only way in, since the constructor is private.
   */
  public static Factory<ObvezaReqCommonApi> create(ModuleInstallModule module, Provider<ObvezaBridgeFacade> facadeProvider) {  
    return new ModuleInstallModule_GetObvezaAskHelperFactory(module, facadeProvider);
  }
}
