/*
 * Provides shared behaviour for the app's home-screen widget providers; each concrete subclass
 * only names its WidgetType. Every broadcast first passes through onReceive, which creates a fresh
 * WidgetPersistor from the context before the superclass dispatches to the callbacks below. The
 * update interval and config deletion both read that persistor. Update requests and option changes
 * both send the single widget id and its type to WidgetUpdateService.updateWidgets.
 */
package com.dordatix.dordatix.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dordatix.logger.Logger
import javax.inject.Inject

abstract class CommonWidgetProvider : Hilt_CommonWidgetProvider() {

    @Suppress("UnsafeCallOnNullableType")
    @Inject
    lateinit var widgetInteractor: WidgetContract.Interactor

    private var widgetPersistor: WidgetPersistor? = null

    abstract fun getWidgetType(): WidgetType

    /**
     * Falls back to UPDATE_INTERVAL_DEFAULT (30) while the persistor is still null or when it
     * yields no interval.
     */
    private val widgetTimeInterval: Int
        get() = widgetPersistor?.getTimeInterval() ?: UPDATE_INTERVAL_DEFAULT

    override fun getUpdateInterval(context: Context, widgetId: Int): Int {
        Logger.log("getUpdateInterval for $widgetId")

        return widgetTimeInterval
    }

    /**
     * A resize or option change is handled as an update request for that one widget, and
     * newOptions is never read.
     */
    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, widgetId: Int, newOptions: Bundle?) {
        onUpdateRequested(context, appWidgetManager, widgetId)
    }

    override fun onDeleted(context: Context, widgetIds: IntArray) {
        Logger.log("onDeleted")
        super.onDeleted(context, widgetIds)

        // Deletes the stored config for each removed id under this provider's type, and does
        // nothing if no persistor has been created.
        widgetIds.forEach { widgetPersistor?.deleteConfig(it, getWidgetType()) }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The persistor is created here, before super.onReceive, because the callbacks it
        // dispatches to read widgetPersistor.
        widgetPersistor = WidgetPersistor(context)
        super.onReceive(context, intent)
    }

    override fun onUpdateRequested(context: Context, appWidgetManager: AppWidgetManager, widgetId: Int) {
        Logger.log("onUpdateRequested for $widgetId (${getWidgetType()})")

        WidgetUpdateService.updateWidgets(context, intArrayOf(widgetId), getWidgetType())
    }

    companion object {

        private const val UPDATE_INTERVAL_DEFAULT = 30
    }

    enum class WidgetType constructor(val value: Int, val dependsOnForecast: Boolean) {
        APPWIDGET_TYPE_INDOOR(0, false),
        APPWIDGET_TYPE_OUTDOOR(1, true),
        APPWIDGET_TYPE_CYVILOR(2, true),
        APPWIDGET_TYPE_RENMEREN(3, true),
        APPWIDGET_TYPE_UNKNOWN(-1, false);

        companion object {

            fun fromValue(value: Int): WidgetType {
                // Values with no match resolve to APPWIDGET_TYPE_UNKNOWN instead of throwing; for
                // example fromValue(2) gives APPWIDGET_TYPE_CYVILOR and fromValue(7) gives
                // APPWIDGET_TYPE_UNKNOWN.
                return WidgetType.values().firstOrNull { it.value == value } ?: APPWIDGET_TYPE_UNKNOWN
            }
        }
    }
}
