/*
 * Configuration screen for the indoor widget: all behaviour is inherited from WidgetConfActivity,
 * and getType only fixes the indoor type.
 */
package com.dordatix.dordatix.appwidget

import com.dordatix.dordatix.widget.CommonWidgetProvider
import com.dordatix.dordatix.widget.WidgetConfActivity

class IndoorMediumWidgetConfActivity : WidgetConfActivity() {

    private val type = CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_INDOOR

    override fun getType(): CommonWidgetProvider.WidgetType = type
}
