/*
 * Sets the interactor field of a WSDashboardItemAdditionalModuleView from a provider, asking that
 * provider for an instance on every injectMembers call.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashboardItemAdditionalModuleInteractor;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WSDashboardItemAdditionalModuleView_MembersInjector implements MembersInjector<WSDashboardItemAdditionalModuleView> {
    /**
     * Whether each get() yields a new or a shared interactor is decided by the provider, not here.
     */
    private final Provider<WSDashboardItemAdditionalModuleInteractor> interactorProvider;

    public WSDashboardItemAdditionalModuleView_MembersInjector(Provider<WSDashboardItemAdditionalModuleInteractor> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<WSDashboardItemAdditionalModuleView> create(Provider<WSDashboardItemAdditionalModuleInteractor> interactorProvider) {
        return new WSDashboardItemAdditionalModuleView_MembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(WSDashboardItemAdditionalModuleView instance) {
        injectInteractor(instance, interactorProvider.get());
    }

  /**
   * Writes the field directly, so the view's interactor field must stay visible to this package
   * for injection to work.
   */
  public static void injectInteractor(WSDashboardItemAdditionalModuleView instance, WSDashboardItemAdditionalModuleInteractor interactor) {
    instance.interactor = interactor;
  }
}
