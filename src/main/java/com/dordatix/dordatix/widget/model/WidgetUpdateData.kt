/*
 * Groups a widget configuration, measures and Android context with a user and forecast that
 * default to null.
 */
package com.dordatix.dordatix.widget.model

import app.graph.units.User
import android.content.Context
import com.dordatix.android.forecast.model.Forecast

/**
 * All five properties are mutable, and data-class equality and copy cover each of them, including
 * the context.
 */
data class WidgetUpdateData(
    var widgetConfiguration: WidgetConfiguration,
    var widgetMeasures: WidgetMeasures,
    var context: Context,
    var user: User? = null,
    var forecast: Forecast? = null,
)
