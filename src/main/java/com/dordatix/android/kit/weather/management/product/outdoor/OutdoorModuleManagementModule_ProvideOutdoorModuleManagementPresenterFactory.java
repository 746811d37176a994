/*
 * Factory for the outdoor interactor: get and the static provideInteractor both delegate to
 * OutdoorModuleManagementModule.createInteractor, so each call yields a distinct instance.
 */
package com.dordatix.android.kit.weather.management.product.outdoor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class OutdoorModuleManagementModule_ProvideOutdoorModuleManagementPresenterFactory
    implements Factory<OutdoorModuleManagementContract.Interactor> {
  @Override
  public final OutdoorModuleManagementContract.Interactor get() {
    return provideInteractor();
  }

  public static OutdoorModuleManagementContract.Interactor provideInteractor() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, which the createInteractor shown never does.
    return Preconditions.checkNotNull(
        OutdoorModuleManagementModule.createInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
