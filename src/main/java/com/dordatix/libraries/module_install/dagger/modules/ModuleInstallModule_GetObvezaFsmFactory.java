package com.dordatix.libraries.module_install.dagger.modules;

import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaSessionApi;
import com.dordatix.libraries.module_install.v2.install.ctrl.obveza.fsm.InstallObvezaFsm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds an InstallObvezaFsm over the ObvezaSessionApi from its provider. Each get() repeats both
 * the provider lookup and the module call.
 */
public final class ModuleInstallModule_GetObvezaFsmFactory implements Factory<InstallObvezaFsm> {
  private final ModuleInstallModule module;
  private final Provider<ObvezaSessionApi> sessionApiProvider;
  private ModuleInstallModule_GetObvezaFsmFactory(ModuleInstallModule module, Provider<ObvezaSessionApi> sessionApiProvider) {
    assert module != null;
    this.module = module;
    assert sessionApiProvider != null;
    this.sessionApiProvider = sessionApiProvider;
  }

  @Override
  public InstallObvezaFsm get() {
    // A null from getObvezaFsm surfaces here as a NullPointerException instead of at the injection
    // site.
    return Preconditions.checkNotNull(
        ModuleInstallModule.getObvezaFsm(sessionApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InstallObvezaFsm> create(ModuleInstallModule module, Provider<ObvezaSessionApi> sessionApiProvider) {  
    return new ModuleInstallModule_GetObvezaFsmFactory(module, sessionApiProvider);
  }
}
