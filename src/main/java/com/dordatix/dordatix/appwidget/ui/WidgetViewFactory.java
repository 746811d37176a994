/*
 * Maps a widget type to the matching WeatherStationWidgetView subclass, built with the context
 * given to the factory.
 */
package com.dordatix.dordatix.appwidget.ui;

import android.content.Context;

import com.dordatix.dordatix.appwidget.CommonWidgetProvider;

public class WidgetViewFactory {

    private Context context;

    public WidgetViewFactory(Context ctx) {
        context = ctx;
    }

    /**
     * Each of the four handled types gets a new view on every call. Any other type returns null,
     * and a null type makes the switch throw NullPointerException.
     */
    public final WeatherStationWidgetView createView(CommonWidgetProvider.WidgetType widgetType) {
        WeatherStationWidgetView widgetView = null;

        switch (widgetType) {
            case APPWIDGET_TYPE_INDOOR:
                widgetView = new IndoorWidgetView(context);
                break;
            case APPWIDGET_TYPE_OUTDOOR:
                widgetView = new OutdoorWidgetView(context);
                break;
            case APPWIDGET_TYPE_RENMEREN:
                widgetView = new AnemoWidgetView(context);
                break;
            case APPWIDGET_TYPE_RAINGAUGE:
                widgetView = new RainGaugeWidgetView(context);
                break;
        }

        return widgetView;
    }


}
