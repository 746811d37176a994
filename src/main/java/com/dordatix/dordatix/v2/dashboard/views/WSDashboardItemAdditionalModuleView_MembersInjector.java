package com.dordatix.dordatix.v2.dashboard.views;

import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashboardItemAdditionalModuleInteractor;

import dagger.MembersInjector;

/**
 * Writes the field directly, so interactor must stay non-private.
 */
public final class WSDashboardItemAdditionalModuleView_MembersInjector implements MembersInjector<WSDashboardItemAdditionalModuleView> {
  public static void injectInteractor(WSDashboardItemAdditionalModuleView instance, WSDashboardItemAdditionalModuleInteractor interactor) {
    instance.interactor = interactor;
  }
}
