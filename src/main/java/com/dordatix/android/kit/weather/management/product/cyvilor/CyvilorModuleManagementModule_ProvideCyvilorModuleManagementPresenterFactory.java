/*
 * Factory for the Cyvilor interactor: get and the static provideInteractor both delegate to
 * CyvilorModuleManagementModule.createInteractor, so each call yields a distinct instance.
 */
package com.dordatix.android.kit.weather.management.product.cyvilor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class CyvilorModuleManagementModule_ProvideCyvilorModuleManagementPresenterFactory
    implements Factory<CyvilorModuleManagementContract.Interactor> {
  @Override
  public final CyvilorModuleManagementContract.Interactor get() {
    return provideInteractor();
  }

  public static CyvilorModuleManagementContract.Interactor provideInteractor() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, which the createInteractor shown never does.
    return Preconditions.checkNotNull(
        CyvilorModuleManagementModule.createInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
