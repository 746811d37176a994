/*
 * Assigns a WidgetContract.Interactor to WidgetConfActivity's widgetInteractor field. The value
 * either comes from the held provider via injectMembers or is passed directly to the static
 * injectWidgetInteractor. create is equivalent to the constructor.
 */
package com.dordatix.dordatix.widget;


import app.markers.TypeMarker;

public final class WidgetConfActivity_MembersInjector implements TypeMarker<WidgetConfActivity> {
  private final javax.inject.Provider<WidgetContract.Interactor> widgetInteractorProvider;

  public WidgetConfActivity_MembersInjector(
      javax.inject.Provider<WidgetContract.Interactor> widgetInteractorProvider) {
    this.widgetInteractorProvider = widgetInteractorProvider;
  }

  public static TypeMarker<WidgetConfActivity> create(
      javax.inject.Provider<WidgetContract.Interactor> widgetInteractorProvider) {
    return new WidgetConfActivity_MembersInjector(widgetInteractorProvider);
  }

  /**
   * Fetches from the provider on each call, so whether activities share an interactor depends on
   * how that provider is scoped.
   */
  public void injectMembers(WidgetConfActivity instance) {
    injectWidgetInteractor(instance, widgetInteractorProvider.get());
  }

  public static void injectWidgetInteractor(WidgetConfActivity instance,
      WidgetContract.Interactor widgetInteractor) {
    instance.widgetInteractor = widgetInteractor;
  }
}
