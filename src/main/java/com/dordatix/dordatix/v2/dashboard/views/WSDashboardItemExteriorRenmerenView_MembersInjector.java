/*
 * Sets the interactor field of a WSDashboardItemExteriorRenmerenView from a provider, requesting
 * an instance from it on every injectMembers call.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashOutdoorModelRenmerenInteractor;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WSDashboardItemExteriorRenmerenView_MembersInjector implements MembersInjector<WSDashboardItemExteriorRenmerenView> {
    /**
     * Whether repeated get() calls return one shared interactor is decided by the provider's
     * scope.
     */
    private final Provider<WSDashOutdoorModelRenmerenInteractor> interactorProvider;

    public WSDashboardItemExteriorRenmerenView_MembersInjector(Provider<WSDashOutdoorModelRenmerenInteractor> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<WSDashboardItemExteriorRenmerenView> create(Provider<WSDashOutdoorModelRenmerenInteractor> interactorProvider) {
        return new WSDashboardItemExteriorRenmerenView_MembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(WSDashboardItemExteriorRenmerenView instance) {
        injectInteractor(instance, interactorProvider.get());
    }

  public static void injectInteractor(WSDashboardItemExteriorRenmerenView instance,
      WSDashOutdoorModelRenmerenInteractor interactor) {
    instance.interactor = interactor;
  }
}
