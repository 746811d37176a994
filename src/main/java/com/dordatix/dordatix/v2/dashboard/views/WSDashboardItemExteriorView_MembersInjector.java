/*
 * Sets the interactor field of a WSDashboardItemExteriorView from a provider, calling get() on it
 * for every injectMembers call.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashOutdoorMainInteractor;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WSDashboardItemExteriorView_MembersInjector implements MembersInjector<WSDashboardItemExteriorView> {
    /**
     * Whether the interactor is shared between views depends on how the provider is scoped.
     */
    private final Provider<WSDashOutdoorMainInteractor> interactorProvider;

    public WSDashboardItemExteriorView_MembersInjector(Provider<WSDashOutdoorMainInteractor> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<WSDashboardItemExteriorView> create(Provider<WSDashOutdoorMainInteractor> interactorProvider) {
        return new WSDashboardItemExteriorView_MembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(WSDashboardItemExteriorView instance) {
        injectInteractor(instance, interactorProvider.get());
    }

  public static void injectInteractor(WSDashboardItemExteriorView instance,
      WSDashOutdoorMainInteractor interactor) {
    instance.interactor = interactor;
  }
}
