/*
 * Assigns a WidgetContract.Interactor to WidgetUpdateService's widgetInteractor field. The value
 * either comes from the held provider via injectMembers or is passed directly to the static
 * injectWidgetInteractor. create builds the same object as the constructor.
 */
package com.dordatix.dordatix.widget;


import app.markers.TypeMarker;

public final class WidgetUpdateService_MembersInjector implements TypeMarker<WidgetUpdateService> {
  private final javax.inject.Provider<WidgetContract.Interactor> widgetInteractorProvider;

  public WidgetUpdateService_MembersInjector(
      javax.inject.Provider<WidgetContract.Interactor> widgetInteractorProvider) {
    this.widgetInteractorProvider = widgetInteractorProvider;
  }

  public static TypeMarker<WidgetUpdateService> create(
      javax.inject.Provider<WidgetContract.Interactor> widgetInteractorProvider) {
    return new WidgetUpdateService_MembersInjector(widgetInteractorProvider);
  }

  /**
   * Asks the provider on every call, so whether each service instance gets its own interactor
   * depends on that provider's scope.
   */
  public void injectMembers(WidgetUpdateService instance) {
    injectWidgetInteractor(instance, widgetInteractorProvider.get());
  }

  public static void injectWidgetInteractor(WidgetUpdateService instance,
      WidgetContract.Interactor widgetInteractor) {
    instance.widgetInteractor = widgetInteractor;
  }
}
