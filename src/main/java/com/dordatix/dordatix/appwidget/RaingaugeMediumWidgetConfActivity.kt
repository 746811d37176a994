package com.dordatix.dordatix.appwidget

import com.dordatix.dordatix.widget.CommonWidgetProvider
import com.dordatix.dordatix.widget.WidgetConfActivity

/**
 * Rain gauge configuration screen; it uses the CYVILOR widget type constant.
 */
class RaingaugeMediumWidgetConfActivity : WidgetConfActivity() {
    override fun getType(): CommonWidgetProvider.WidgetType = type

    private val type = CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_CYVILOR
}
