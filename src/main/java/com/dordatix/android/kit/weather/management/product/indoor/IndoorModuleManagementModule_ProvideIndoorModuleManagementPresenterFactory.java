/*
 * Factory for the indoor interactor: get and the static provideInteractor both delegate to
 * IndoorModuleManagementModule.createInteractor, so each call yields a distinct instance.
 */
package com.dordatix.android.kit.weather.management.product.indoor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class IndoorModuleManagementModule_ProvideIndoorModuleManagementPresenterFactory
    implements Factory<IndoorModuleManagementContract.Interactor> {
  @Override
  public final IndoorModuleManagementContract.Interactor get() {
    return provideInteractor();
  }

  public static IndoorModuleManagementContract.Interactor provideInteractor() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, which the createInteractor shown never does.
    return Preconditions.checkNotNull(
        IndoorModuleManagementModule.createInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
