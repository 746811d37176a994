package com.dordatix.dordatix.v2.dashboard.views;

import com.dordatix.dordatix.v2.dashboard.interactors.interfaces.WSDashOutdoorCyvilorInteractor;

import dagger.MembersInjector;

/**
 * Writes the field directly, so interactor must stay non-private.
 */
public final class WSDashboardItemExteriorCyvilorView_MembersInjector implements MembersInjector<WSDashboardItemExteriorCyvilorView> {
  public static void injectInteractor(WSDashboardItemExteriorCyvilorView instance,
      WSDashOutdoorCyvilorInteractor interactor) {
    instance.interactor = interactor;
  }
}
