package com.dordatix.dordatix.appwidget;

import com.dordatix.dordatix.netflux.WSGlobalDispatcher;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills the package-visible interactor field, so that field cannot become private.
 */
public final class WidgetUpdateService_MembersInjector implements MembersInjector<WidgetUpdateService> {
  private final Provider<WidgetInteractor> interactorProvider;

  public WidgetUpdateService_MembersInjector(Provider<WidgetInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public void injectMembers(WidgetUpdateService instance) {
    // Takes a new value from the provider on every injection.
    injectInteractor(instance, interactorProvider.get());
  }

  public static void injectDispatcher(WidgetUpdateService instance, WSGlobalDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectInteractor(WidgetUpdateService instance, WidgetInteractor interactor) {
    instance.interactor = interactor;
  }
}
