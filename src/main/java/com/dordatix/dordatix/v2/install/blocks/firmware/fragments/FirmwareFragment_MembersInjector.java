/*
 * Dagger members injector that fills FirmwareFragment's two dependency fields from providers. It
 * is built through create, and each injectMembers call takes new values from both providers, so
 * whether the fragment gets shared or fresh instances depends on those providers.
 */
package com.dordatix.dordatix.v2.install.blocks.firmware.fragments;

import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common.ObvezaReqFirmwareApi;
import com.dordatix.libraries.module_install.v2.interactors.firmware.FirmwareInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirmwareFragment_MembersInjector
    implements MembersInjector<FirmwareFragment> {
  private final Provider<ObvezaReqFirmwareApi> firmwareApiProvider;
  private final Provider<FirmwareInteractor> firmwareInteractorProvider;

  private FirmwareFragment_MembersInjector(
      Provider<ObvezaReqFirmwareApi> firmwareApiProvider,
      Provider<FirmwareInteractor> firmwareInteractorProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later at get.
    assert firmwareApiProvider != null;
    this.firmwareApiProvider = firmwareApiProvider;
    assert firmwareInteractorProvider != null;
    this.firmwareInteractorProvider = firmwareInteractorProvider;
  }

  public static MembersInjector<FirmwareFragment> create(
      Provider<ObvezaReqFirmwareApi> firmwareApiProvider,
      Provider<FirmwareInteractor> firmwareInteractorProvider) {
    return new FirmwareFragment_MembersInjector(firmwareApiProvider, firmwareInteractorProvider);
  }

  @Override
  public void injectMembers(FirmwareFragment instance) {
    // A null fragment fails with NullPointerException before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.firmwareApi = firmwareApiProvider.get();
    instance.firmwareInteractor = firmwareInteractorProvider.get();
  }
}
