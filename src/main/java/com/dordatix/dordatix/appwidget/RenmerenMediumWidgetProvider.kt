package com.dordatix.dordatix.appwidget

import com.dordatix.dordatix.widget.CommonWidgetProvider

/**
 * Provider fixed to the renmeren type; everything else is inherited.
 */
class RenmerenMediumWidgetProvider : CommonWidgetProvider() {
    private val widgetType = WidgetType.APPWIDGET_TYPE_RENMEREN

    override fun getWidgetType(): WidgetType = widgetType
}
