/*
 * Small outdoor configuration screen: it fixes the widget type to outdoor small, which selects the
 * outdoor title and module type, and sends the update broadcast to OutdoorSmallWidgetProvider.
 */
package com.dordatix.dordatix.appwidget;

public class OutdoorSmallWidgetConfActivity extends ConfigureWidgetActivity {

    //---------------------------------------------------------------------------------------------
    @Override
    protected final WidgetProvider.WidgetType getWidgetType() {
        return WidgetProvider.WidgetType.APPWIDGET_TYPE_OUTDOOR_SMALL;
    }

    //---------------------------------------------------------------------------------------------
    @Override
    protected final Class getProviderClass() {
        return OutdoorSmallWidgetProvider.class;
    }
}
