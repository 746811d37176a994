/*
 * Dagger member injector for WidgetUpdateService: injectMembers takes one interactor and one
 * dispatcher from its providers and writes them into the service's fields, while the two static
 * methods set one field each.
 */
package com.dordatix.dordatix.appwidget;

import com.dordatix.dordatix.netflux.WSGlobalDispatcher;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills the package-visible interactor and dispatcher fields, so they cannot become private.
 */
public final class WidgetUpdateService_MembersInjector implements MembersInjector<WidgetUpdateService> {
  private final Provider<WidgetInteractor> interactorProvider;
  private final Provider<WSGlobalDispatcher> dispatcherProvider;

  public WidgetUpdateService_MembersInjector(Provider<WidgetInteractor> interactorProvider,
      Provider<WSGlobalDispatcher> dispatcherProvider) {
    this.interactorProvider = interactorProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public void injectMembers(WidgetUpdateService instance) {
    // Takes a new value from each provider on every injection.
    injectInteractor(instance, interactorProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static void injectDispatcher(WidgetUpdateService instance, WSGlobalDispatcher dispatcher) {
    // A plain field write with no null check, so a null dispatcher is stored as it is.
    instance.dispatcher = dispatcher;
  }

  public static void injectInteractor(WidgetUpdateService instance, WidgetInteractor interactor) {
    instance.interactor = interactor;
  }
}
