/*
 * Turns a CommonWidgetProvider widget type into the matching WeatherStationWidgetView, building a
 * new view with the factory's context on each call.
 */
package com.dordatix.dordatix.widget.utils

import android.content.Context

import com.dordatix.dordatix.widget.CommonWidgetProvider
import com.dordatix.dordatix.widget.module.RenmerenWidgetView
import com.dordatix.dordatix.widget.module.IndoorWidgetView
import com.dordatix.dordatix.widget.module.OutdoorWidgetView
import com.dordatix.dordatix.widget.module.CyvilorWidgetView
import com.dordatix.dordatix.widget.module.WeatherStationWidgetView

/**
 * The context is held for the factory's lifetime and passed to every view it creates.
 */
class WidgetViewFactory(private val context: Context) {

    fun createWidget(widgetType : CommonWidgetProvider.WidgetType?)
            : WeatherStationWidgetView {
        // A null type, or any type without its own branch, reaches the else branch and gets an
        // IndoorWidgetView, so the result is never null.
        val widgetView = when (widgetType) {
            CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_OUTDOOR ->
                OutdoorWidgetView(context)
            CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_RENMEREN ->
                RenmerenWidgetView(context)
            CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_CYVILOR ->
                CyvilorWidgetView(context)
            CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_INDOOR ->
                IndoorWidgetView(context)
            else -> IndoorWidgetView(context)
        }
        return widgetView
    }
}
