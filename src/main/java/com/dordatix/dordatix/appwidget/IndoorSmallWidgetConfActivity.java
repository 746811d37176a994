/*
 * Small indoor configuration screen: it fixes the widget type to indoor small, which selects the
 * indoor title and module type, and sends the update broadcast to IndoorSmallWidgetProvider.
 */
package com.dordatix.dordatix.appwidget;

public class IndoorSmallWidgetConfActivity extends ConfigureWidgetActivity {

    //---------------------------------------------------------------------------------------------
    @Override
    protected final WidgetProvider.WidgetType getWidgetType() {
        return WidgetProvider.WidgetType.APPWIDGET_TYPE_INDOOR_SMALL;
    }

    //---------------------------------------------------------------------------------------------
    @Override
    protected final Class getProviderClass() {
        return IndoorSmallWidgetProvider.class;
    }
}
