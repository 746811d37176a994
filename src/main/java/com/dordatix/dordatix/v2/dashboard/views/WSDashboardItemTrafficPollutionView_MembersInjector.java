/*
 * Fills the traffic pollution view's interactor field: injectMembers takes one interactor from the
 * provider on each call and hands it to the static injectInteractor. That method assigns the field
 * directly, so the field has to stay non-private and in this package.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashTrafficPollutionInteractor;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WSDashboardItemTrafficPollutionView_MembersInjector implements MembersInjector<WSDashboardItemTrafficPollutionView> {
  private final Provider<WSDashTrafficPollutionInteractor> interactorProvider;

  public WSDashboardItemTrafficPollutionView_MembersInjector(Provider<WSDashTrafficPollutionInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public void injectMembers(WSDashboardItemTrafficPollutionView instance) {
    injectInteractor(instance, interactorProvider.get());
  }

  public static void injectInteractor(WSDashboardItemTrafficPollutionView instance,
      WSDashTrafficPollutionInteractor interactor) {
    instance.interactor = interactor;
  }
}
