package com.dordatix.dordatix.appwidget

import com.dordatix.dordatix.widget.CommonWidgetProvider
import com.dordatix.dordatix.widget.WidgetConfActivity

/**
 * Supplies the renmeren widget type to the shared configuration screen.
 */
class RenmerenMediumWidgetConfActivity : WidgetConfActivity() {
    private val type = CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_RENMEREN

    override fun getType(): CommonWidgetProvider.WidgetType = type
}
