/*
 * Outdoor widget provider: all behaviour is inherited from CommonWidgetProvider, which is given
 * the outdoor type here.
 */
package com.dordatix.dordatix.appwidget

import com.dordatix.dordatix.widget.CommonWidgetProvider

class OutdoorMediumWidgetProvider : CommonWidgetProvider() {

    private val widgetType = WidgetType.APPWIDGET_TYPE_OUTDOOR

    override fun getWidgetType(): WidgetType = widgetType
}
