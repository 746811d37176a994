/*
 * Assigns a WidgetContract.Interactor to CommonWidgetProvider's widgetInteractor field. The value
 * either comes from the held provider via injectMembers or is passed directly to the static
 * injectWidgetInteractor. create builds the same object as the constructor.
 */
package com.dordatix.dordatix.widget;


import app.markers.TypeMarker;

public final class CommonWidgetProvider_MembersInjector implements TypeMarker<CommonWidgetProvider> {
  private final javax.inject.Provider<WidgetContract.Interactor> widgetInteractorProvider;

  public CommonWidgetProvider_MembersInjector(
      javax.inject.Provider<WidgetContract.Interactor> widgetInteractorProvider) {
    this.widgetInteractorProvider = widgetInteractorProvider;
  }

  public static TypeMarker<CommonWidgetProvider> create(
      javax.inject.Provider<WidgetContract.Interactor> widgetInteractorProvider) {
    return new CommonWidgetProvider_MembersInjector(widgetInteractorProvider);
  }

  /**
   * Calls the provider on every invocation, so whether instances share one interactor depends on
   * that provider's scope.
   */
  public void injectMembers(CommonWidgetProvider instance) {
    injectWidgetInteractor(instance, widgetInteractorProvider.get());
  }

  public static void injectWidgetInteractor(CommonWidgetProvider instance,
      WidgetContract.Interactor widgetInteractor) {
    instance.widgetInteractor = widgetInteractor;
  }
}
