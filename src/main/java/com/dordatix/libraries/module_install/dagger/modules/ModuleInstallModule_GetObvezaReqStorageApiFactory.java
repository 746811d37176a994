package com.dordatix.libraries.module_install.dagger.modules;

import com.dordatix.libraries.base_install_obveza.ObvezaBridgeFacade;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaReqStorageApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides a ObvezaReqStorageApi built from the facade. The facade provider is queried on every
 * get(), and this factory keeps no instance.
 */
public final class ModuleInstallModule_GetObvezaReqStorageApiFactory implements Factory<ObvezaReqStorageApi> {
  private final ModuleInstallModule module;
  private final Provider<ObvezaBridgeFacade> facadeProvider;
  private ModuleInstallModule_GetObvezaReqStorageApiFactory(ModuleInstallModule module, Provider<ObvezaBridgeFacade> facadeProvider) {
    assert module != null;
    this.module = module;
    assert facadeProvider != null;
    this.facadeProvider = facadeProvider;
  }

  @Override
  public ObvezaReqStorageApi get() {
    // A null from getObvezaReqStorageApi throws NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNull(
        ModuleInstallModule.getObvezaReqStorageApi(facadeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObvezaReqStorageApi> create(ModuleInstallModule module, Provider<ObvezaBridgeFacade> facadeProvider) {  
    return new ModuleInstallModule_GetObvezaReqStorageApiFactory(module, facadeProvider);
  }
}
