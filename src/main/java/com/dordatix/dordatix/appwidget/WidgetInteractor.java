/*
 * Contract between the widget configuration screen and its data layer: it loads and saves widget
 * configurations, reports whether the account is set up, builds preview data, and delivers results
 * to the presenter given to attachPresenter.
 */
package com.dordatix.dordatix.appwidget;

public interface WidgetInteractor {

    void loadWidget(int widgetId, CommonWidgetProvider.WidgetType type);

    void attachPresenter(WidgetPresenter presenter);

    void start();

    void saveWidget(int pWidgetId, CommonWidgetProvider.WidgetType type, boolean start);

    boolean isConfigured();

    void saveWidget(WidgetConfiguration configuration);

    WidgetUpdateData buildUpdateData(WidgetConfiguration configuration);

    int getWidgetId();

    void deleteWidget(int pWidgetId, CommonWidgetProvider.WidgetType type);

    boolean hasWidget(int pWidgetId, CommonWidgetProvider.WidgetType type);

    void setWidgetId(int widgetId);
}
