/*
 * Factory for the Renmeren interactor: get and the static provideInteractor both delegate to
 * RenmerenModuleManagementModule.createInteractor, so each call yields a distinct instance.
 */
package com.dordatix.android.kit.weather.management.product.renmeren;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class RenmerenModuleManagementModule_ProvideRenmerenModuleManagementPresenterFactory
    implements Factory<RenmerenModuleManagementContract.Interactor> {
  @Override
  public final RenmerenModuleManagementContract.Interactor get() {
    return provideInteractor();
  }

  public static RenmerenModuleManagementContract.Interactor provideInteractor() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, which the createInteractor shown never does.
    return Preconditions.checkNotNull(
        RenmerenModuleManagementModule.createInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
