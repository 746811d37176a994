/*
 * Sets an OutdoorModuleManagementActivity's interactor field by direct assignment; injectMembers
 * gets a new interactor from the factory's static provideInteractor on every call.
 */
package com.dordatix.android.kit.weather.management.product.outdoor;

import dagger.MembersInjector;

@SuppressWarnings("unchecked")
public final class OutdoorModuleManagementActivity_MembersInjector
    implements MembersInjector<OutdoorModuleManagementActivity> {

  public static void injectInteractor(
      OutdoorModuleManagementActivity instance, OutdoorModuleManagementContract.Interactor interactor) {
    instance.interactor = interactor;
  }

  @Override
  public void injectMembers(OutdoorModuleManagementActivity instance) {
    // Each call creates a new interactor, so injecting the same activity twice replaces its
    // earlier interactor.
    injectInteractor(instance, OutdoorModuleManagementModule_ProvideOutdoorModuleManagementPresenterFactory.provideInteractor());
  }
}
