package com.dordatix.libraries.module_install.dagger.modules;

import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaReqCommonApi;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaReqStorageApi;
import com.dordatix.libraries.module_install.v2.interactors.obveza.ObvezaSetGetInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a ObvezaSetGetInteractor from the storage and common request APIs. Each get() resolves
 * both providers and calls the module method again.
 */
public final class ModuleInstallModule_GetObvezaSetGetInteractorFactory implements Factory<ObvezaSetGetInteractor> {
  private final ModuleInstallModule module;
  private final Provider<ObvezaReqCommonApi> commonApiProvider;
  private final Provider<ObvezaReqStorageApi> storageApiProvider;
  /**
   * The storage provider comes first, matching getObvezaSetGetInteractor's arguments, although the
   * fields are declared the other way round. create() must keep this order.
   */
  private ModuleInstallModule_GetObvezaSetGetInteractorFactory(ModuleInstallModule module, Provider<ObvezaReqStorageApi> storageApiProvider, Provider<ObvezaReqCommonApi> commonApiProvider) {
    assert module != null;
    this.module = module;
    assert storageApiProvider != null;
    this.storageApiProvider = storageApiProvider;
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public ObvezaSetGetInteractor get() {
    // The storage API is resolved before the common API. A null result throws NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        ModuleInstallModule.getObvezaSetGetInteractor(storageApiProvider.get(), commonApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObvezaSetGetInteractor> create(ModuleInstallModule module, Provider<ObvezaReqStorageApi> storageApiProvider, Provider<ObvezaReqCommonApi> commonApiProvider) {  
    return new ModuleInstallModule_GetObvezaSetGetInteractorFactory(module, storageApiProvider, commonApiProvider);
  }
}
