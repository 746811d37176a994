/*
 * Declares how a component injects WidgetConfActivity. Hilt_WidgetConfActivity casts its activity
 * component to this type.
 */
package com.dordatix.dordatix.widget;

public interface WidgetConfActivity_GeneratedInjector {
  void injectWidgetConfActivity(WidgetConfActivity widgetConfActivity);
}
