/*
 * Small rain gauge configuration screen: it fixes the widget type to rain gauge small, which
 * selects the rain gauge title and module type, and sends the update broadcast to
 * RaingaugeSmallWidgetProvider.
 */
package com.dordatix.dordatix.appwidget;

public class RaingaugeSmallWidgetConfActivity extends ConfigureWidgetActivity {

    //---------------------------------------------------------------------------------------------
    @Override
    protected final WidgetProvider.WidgetType getWidgetType() {
        return WidgetProvider.WidgetType.APPWIDGET_TYPE_RAINGAUGE_SMALL;
    }

    //---------------------------------------------------------------------------------------------
    @Override
    protected final Class getProviderClass() {
        return RaingaugeSmallWidgetProvider.class;
    }
}
