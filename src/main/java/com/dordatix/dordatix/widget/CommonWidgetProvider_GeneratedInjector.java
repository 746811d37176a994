/*
 * Declares how a component injects CommonWidgetProvider. Hilt_CommonWidgetProvider casts the
 * application component to this type.
 */
package com.dordatix.dordatix.widget;


public interface CommonWidgetProvider_GeneratedInjector {
  void injectCommonWidgetProvider(CommonWidgetProvider commonWidgetProvider);
}
