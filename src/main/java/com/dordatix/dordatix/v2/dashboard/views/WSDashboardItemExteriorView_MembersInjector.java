package com.dordatix.dordatix.v2.dashboard.views;

import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashOutdoorMainInteractor;

import dagger.MembersInjector;

/**
 * Writes the field directly, so interactor must stay non-private.
 */
public final class WSDashboardItemExteriorView_MembersInjector implements MembersInjector<WSDashboardItemExteriorView> {
  public static void injectInteractor(WSDashboardItemExteriorView instance,
      WSDashOutdoorMainInteractor interactor) {
    instance.interactor = interactor;
  }
}
