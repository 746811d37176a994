/*
 * Sets a CyvilorModuleManagementActivity's interactor field by direct assignment; injectMembers
 * gets a new interactor from the factory's static provideInteractor on every call.
 */
package com.dordatix.android.kit.weather.management.product.cyvilor;

import dagger.MembersInjector;

@SuppressWarnings("unchecked")
public final class CyvilorModuleManagementActivity_MembersInjector
    implements MembersInjector<CyvilorModuleManagementActivity> {

  public static void injectInteractor(
      CyvilorModuleManagementActivity instance, CyvilorModuleManagementContract.Interactor interactor) {
    instance.interactor = interactor;
  }

  @Override
  public void injectMembers(CyvilorModuleManagementActivity instance) {
    // Each call creates a new interactor, so injecting the same activity twice replaces its
    // earlier interactor.
    injectInteractor(instance, CyvilorModuleManagementModule_ProvideCyvilorModuleManagementPresenterFactory.provideInteractor());
  }
}
