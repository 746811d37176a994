package com.dordatix.dordatix.v2.dashboard.views;

import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashOutdoorModelRenmerenInteractor;

import dagger.MembersInjector;

/**
 * Writes the field directly, so interactor must stay non-private.
 */
public final class WSDashboardItemExteriorRenmerenView_MembersInjector implements MembersInjector<WSDashboardItemExteriorRenmerenView> {
  public static void injectInteractor(WSDashboardItemExteriorRenmerenView instance,
      WSDashOutdoorModelRenmerenInteractor interactor) {
    instance.interactor = interactor;
  }
}
