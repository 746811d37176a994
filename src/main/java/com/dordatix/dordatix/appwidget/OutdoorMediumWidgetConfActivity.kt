/*
 * Configuration screen for the outdoor widget: the inherited WidgetConfActivity does the work, and
 * getType only fixes the outdoor type.
 */
package com.dordatix.dordatix.appwidget

import com.dordatix.dordatix.widget.CommonWidgetProvider
import com.dordatix.dordatix.widget.WidgetConfActivity

class OutdoorMediumWidgetConfActivity : WidgetConfActivity() {

    private val type = CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_OUTDOOR

    override fun getType(): CommonWidgetProvider.WidgetType = type
}
