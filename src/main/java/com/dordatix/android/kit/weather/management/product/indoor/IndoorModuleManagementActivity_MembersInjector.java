/*
 * Sets an IndoorModuleManagementActivity's interactor field by direct assignment; injectMembers
 * gets a new interactor from the factory's static provideInteractor on every call.
 */
package com.dordatix.android.kit.weather.management.product.indoor;

import dagger.MembersInjector;

@SuppressWarnings("unchecked")
public final class IndoorModuleManagementActivity_MembersInjector
    implements MembersInjector<IndoorModuleManagementActivity> {

  public static void injectInteractor(
      IndoorModuleManagementActivity instance, IndoorModuleManagementContract.Interactor interactor) {
    instance.interactor = interactor;
  }

  @Override
  public void injectMembers(IndoorModuleManagementActivity instance) {
    // Each call creates a new interactor, so injecting the same activity twice replaces its
    // earlier interactor.
    injectInteractor(instance, IndoorModuleManagementModule_ProvideIndoorModuleManagementPresenterFactory.provideInteractor());
  }
}
