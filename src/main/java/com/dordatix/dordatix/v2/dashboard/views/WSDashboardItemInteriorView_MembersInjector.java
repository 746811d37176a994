/*
 * Fills the interior view's interactor field: injectMembers takes one instance from the provider
 * on each call and passes it to injectInteractor.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashIndoorModelMainInteractor;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WSDashboardItemInteriorView_MembersInjector implements MembersInjector<WSDashboardItemInteriorView> {
  private final Provider<WSDashIndoorModelMainInteractor> interactorProvider;

  public WSDashboardItemInteriorView_MembersInjector(Provider<WSDashIndoorModelMainInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public void injectMembers(WSDashboardItemInteriorView instance) {
    injectInteractor(instance, interactorProvider.get());
  }

  /**
   * Assigns the field directly, so the field in the view must stay non-private and in this
   * package.
   */
  public static void injectInteractor(WSDashboardItemInteriorView instance,
      WSDashIndoorModelMainInteractor interactor) {
    instance.interactor = interactor;
  }
}
