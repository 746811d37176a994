/*
 * Sets a RenmerenModuleManagementActivity's interactor field by direct assignment; injectMembers
 * gets a new interactor from the factory's static provideInteractor on every call.
 */
package com.dordatix.android.kit.weather.management.product.renmeren;

import dagger.MembersInjector;

@SuppressWarnings("unchecked")
public final class RenmerenModuleManagementActivity_MembersInjector
    implements MembersInjector<RenmerenModuleManagementActivity> {

  public static void injectInteractor(
      RenmerenModuleManagementActivity instance, RenmerenModuleManagementContract.Interactor interactor) {
    instance.interactor = interactor;
  }

  @Override
  public void injectMembers(RenmerenModuleManagementActivity instance) {
    // Each call creates a new interactor, so injecting the same activity twice replaces its
    // earlier interactor.
    injectInteractor(instance, RenmerenModuleManagementModule_ProvideRenmerenModuleManagementPresenterFactory.provideInteractor());
  }
}
