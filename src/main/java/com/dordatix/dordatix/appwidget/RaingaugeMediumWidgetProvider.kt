package com.dordatix.dordatix.appwidget

import com.dordatix.dordatix.widget.CommonWidgetProvider

/**
 * Rain gauge provider fixed to CYVILOR; everything else is inherited.
 */
class RaingaugeMediumWidgetProvider : CommonWidgetProvider() {
    private val widgetType = WidgetType.APPWIDGET_TYPE_CYVILOR

    override fun getWidgetType(): WidgetType = widgetType
}
