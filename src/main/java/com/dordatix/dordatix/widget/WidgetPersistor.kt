/*
 * Stores widget configurations and one shared update interval in a private SharedPreferences file,
 * each configuration as a string under a key built from widget id and type. Reads parse the string
 * back with WidgetConfiguration.fromString, and getWidgetConfigurations scans every entry except
 * the interval.
 */
package com.dordatix.dordatix.widget

import android.content.Context
import android.content.SharedPreferences
import com.dordatix.logger.Logger
import com.dordatix.dordatix.widget.model.WidgetConfiguration
import java.util.Locale

class WidgetPersistor(context: Context) {

    private val appContext = context.applicationContext
    private val sharedPreferences: SharedPreferences = context.applicationContext.getSharedPreferences(WIDGET_PREF, Context.MODE_PRIVATE)

    fun getConfig(widgetId: Int, type: CommonWidgetProvider.WidgetType): WidgetConfiguration? {
        // KEY_CONF formats the id as text and the type value as an integer, so widget 12 with type
        // value 3 gives the key "12_3"; deleteConfig builds the key the same way.
        val key = String.format(Locale.getDefault(), KEY_CONF, widgetId, type.value)
        val saved = sharedPreferences.getString(key, null)
        return when {
            // Returns null when no string is stored for the key.
            saved != null -> WidgetConfiguration.fromString(appContext,saved)
            else -> null
        }
    }

    fun setConfig(configuration: WidgetConfiguration) {
        val key = String.format(Locale.getDefault(), KEY_CONF, configuration.widgetId, configuration.widgetType)
        // apply writes asynchronously: reads in this process see the value at once, while the disk
        // write happens later.
        sharedPreferences.edit().putString(key, configuration.toString()).apply()
    }

    fun deleteConfig(widgetId: Int, type: CommonWidgetProvider.WidgetType) {
        val key = String.format(Locale.getDefault(), KEY_CONF, widgetId, type.value)
        sharedPreferences.edit().remove(key).apply()
    }

    fun getWidgetConfigurations(): List<WidgetConfiguration> {
        val result = mutableListOf<WidgetConfiguration>()
        for ((savedKey, savedValue) in sharedPreferences.all) {
            // Skips the interval entry and any non-string value; strings that fail to parse are
            // logged and left out, so the list can be shorter than the stored entries, follows the
            // map's unspecified order and is empty when nothing is stored.
            if (savedKey != KEY_WIDGET_UPDATE && savedValue is String) {
                try {
                    result.add(WidgetConfiguration.fromString(appContext, savedValue))
                } catch (e: Exception) {
                    Logger.log("""This preference should not be parsed : $savedKey""")
                }
            }
        }
        return result
    }

    fun getTimeInterval(): Int {
        // Returns 30 until setUpdateInterval has stored a value.
        return sharedPreferences.getInt(KEY_WIDGET_UPDATE, UPDATE_INTERVAL_DEFAULT)
    }

    fun setUpdateInterval(interval: Int) {
        sharedPreferences.edit().putInt(KEY_WIDGET_UPDATE, interval).apply()
    }

    companion object {
        private const val UPDATE_INTERVAL_DEFAULT = 30
        private const val WIDGET_PREF = "widget_pref"
        private const val KEY_WIDGET_UPDATE = "update_interval"
        private const val KEY_CONF = "%1\$s_%2\$d"
    }


}
