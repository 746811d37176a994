/*
 * Sets the interactor field of a WSDashboardItemExteriorCyvilorView from a provider, asking that
 * provider for a fresh instance each time injectMembers runs.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashOutdoorCyvilorInteractor;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WSDashboardItemExteriorCyvilorView_MembersInjector implements MembersInjector<WSDashboardItemExteriorCyvilorView> {
    /**
     * The provider's own scope decides whether repeated get() calls share one interactor.
     */
    private final Provider<WSDashOutdoorCyvilorInteractor> interactorProvider;

    public WSDashboardItemExteriorCyvilorView_MembersInjector(Provider<WSDashOutdoorCyvilorInteractor> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<WSDashboardItemExteriorCyvilorView> create(Provider<WSDashOutdoorCyvilorInteractor> interactorProvider) {
        return new WSDashboardItemExteriorCyvilorView_MembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(WSDashboardItemExteriorCyvilorView instance) {
        injectInteractor(instance, interactorProvider.get());
    }

  public static void injectInteractor(WSDashboardItemExteriorCyvilorView instance,
      WSDashOutdoorCyvilorInteractor interactor) {
    instance.interactor = interactor;
  }
}
