/*
 * Dagger factory that assembles a FirmwareInteractor from five dependencies: an
 * ObvezaReqFirmwareApi, an ObvezaReqStorageApi, a DeviceClient, an MgtClient and an Android
 * Context. create() only stores the providers. Each get() asks all five again and hands the values
 * to the static ModuleInstallModule.getFirmwareInteractor. No instance is kept, so two calls to
 * get() mean two calls to the module method.
 */
package com.dordatix.libraries.module_install.dagger.modules;

import android.content.Context;

import com.dordatix.base.request.device.DeviceClient;
import com.dordatix.base.request.mgt.MgtClient;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaReqFirmwareApi;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaReqStorageApi;
import com.dordatix.libraries.module_install.v2.interactors.firmware.FirmwareInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleInstallModule_GetFirmwareInteractorFactory implements Factory<FirmwareInteractor> {
  private final ModuleInstallModule module;
  private final Provider<Context> contextProvider;
  private final Provider<MgtClient> mgtClientProvider;
  private final Provider<DeviceClient> deviceClientProvider;
  private final Provider<ObvezaReqFirmwareApi> firmwareApiProvider;
  private final Provider<ObvezaReqStorageApi> storageApiProvider;
  /**
   * The parameters run firmware API, storage API, device client, mgt client, context, which is the
   * reverse of the field declarations. It is the order that create() and getFirmwareInteractor
   * use. Each Provider has a distinct type argument, so passing two of them the wrong way round
   * fails to compile. The null checks below run only with assertions enabled.
   */
  private ModuleInstallModule_GetFirmwareInteractorFactory(ModuleInstallModule module, Provider<ObvezaReqFirmwareApi> firmwareApiProvider, Provider<ObvezaReqStorageApi> storageApiProvider, Provider<DeviceClient> deviceClientProvider, Provider<MgtClient> mgtClientProvider, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert firmwareApiProvider != null;
    this.firmwareApiProvider = firmwareApiProvider;
    assert storageApiProvider != null;
    this.storageApiProvider = storageApiProvider;
    assert deviceClientProvider != null;
    this.deviceClientProvider = deviceClientProvider;
    assert mgtClientProvider != null;
    this.mgtClientProvider = mgtClientProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirmwareInteractor get() {
    // Arguments are evaluated left to right, so the firmware API provider is asked first and the
    // context provider last. An exception from any provider stops the later ones and the module
    // call; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        ModuleInstallModule.getFirmwareInteractor(firmwareApiProvider.get(), storageApiProvider.get(), deviceClientProvider.get(), mgtClientProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes its arguments in the same order as the private constructor, which it simply calls.
   */
  public static Factory<FirmwareInteractor> create(ModuleInstallModule module, Provider<ObvezaReqFirmwareApi> firmwareApiProvider, Provider<ObvezaReqStorageApi> storageApiProvider, Provider<DeviceClient> deviceClientProvider, Provider<MgtClient> mgtClientProvider, Provider<Context> contextProvider) {  
    return new ModuleInstallModule_GetFirmwareInteractorFactory(module, firmwareApiProvider, storageApiProvider, deviceClientProvider, mgtClientProvider, contextProvider);
  }
}
