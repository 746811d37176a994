/*
 * Supplies the gradient view's interactor: injectMembers fetches one instance from the provider on
 * each call, and injectInteractor assigns it straight to the field. The gradient view's
 * constructor uses that field right after injection.
 */
package com.dordatix.dordatix.v2.dashboard.views;

import com.dordatix.dordatix.v2.dashboard.interactors.WSDashboardGradientInteractor;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WSGradientBackgroundView_MembersInjector implements MembersInjector<WSGradientBackgroundView> {
  private final Provider<WSDashboardGradientInteractor> interactorProvider;

  public WSGradientBackgroundView_MembersInjector(Provider<WSDashboardGradientInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public void injectMembers(WSGradientBackgroundView instance) {
    injectInteractor(instance, interactorProvider.get());
  }

  public static void injectInteractor(WSGradientBackgroundView instance,
      WSDashboardGradientInteractor interactor) {
    instance.interactor = interactor;
  }
}
