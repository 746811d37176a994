package com.dordatix.dordatix.widget;

import com.dordatix.dordatix.appwidget.WidgetUpdateService;

public interface WidgetUpdateService_GeneratedInjector {
  void injectWidgetUpdateService(WidgetUpdateService widgetUpdateService);
}
