/*
 * Indoor widget provider: all behaviour is inherited from CommonWidgetProvider, which is given the
 * indoor type here.
 */
package com.dordatix.dordatix.appwidget

import com.dordatix.dordatix.widget.CommonWidgetProvider

class IndoorMediumWidgetProvider : CommonWidgetProvider() {
    private val widgetType = WidgetType.APPWIDGET_TYPE_INDOOR

    override fun getWidgetType(): WidgetType = widgetType
}
