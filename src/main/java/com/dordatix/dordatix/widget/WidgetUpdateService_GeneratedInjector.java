/*
 * Declares how a component injects WidgetUpdateService. Hilt_WidgetUpdateService casts its service
 * component to this type.
 */
package com.dordatix.dordatix.widget;


public interface WidgetUpdateService_GeneratedInjector {
  void injectWidgetUpdateService(WidgetUpdateService widgetUpdateService);
}
