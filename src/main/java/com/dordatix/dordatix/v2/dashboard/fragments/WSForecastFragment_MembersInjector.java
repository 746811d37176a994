/*
 * Sets the forecast fragment's interactor by plain field assignment, so it must run before the
 * fragment reads interactor.
 */
package com.dordatix.dordatix.v2.dashboard.fragments;

import com.dordatix.dordatix.v2.dashboard.WSDashboardForecastContract;

import dagger.MembersInjector;

public final class WSForecastFragment_MembersInjector {
  public static void injectInteractor(WSForecastFragment instance, WSDashboardForecastContract.Interactor interactor) {
    instance.interactor = interactor;
  }
}
