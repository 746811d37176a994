/*
 * Holds one widget's settings and converts them to and from a JSON string. toString writes every
 * field under fixed keys, and fromString reads them back. When a station or module name is
 * missing, fromString uses a string resource, with the module name chosen by widget type; a
 * missing opacity becomes the maximum. isConfigurationValid checks whether the loaded values can
 * be used, and a default-constructed instance fails it until id, type and station id are set.
 */
package com.dordatix.dordatix.widget.model

import android.content.Context
import com.dordatix.dordatix.R
import com.dordatix.dordatix.widget.CommonWidgetProvider
import org.json.JSONObject

/**
 * All fields are mutable. The defaults -1 and the unknown type mark a widget that is not yet set,
 * and isConfigurationValid rejects both.
 */
data class WidgetConfiguration(
    var widgetId: Int = -1,
    var widgetType: Int = CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_UNKNOWN.value,
    var stationId: String? = null,
    var stationName: String? = null,
    var moduleId: String? = null,
    var moduleName: String? = null,
    var lastUpdateDate: Long? = null,
    var backgroundOpacity: Int = BACKGROUND_OPACITY_MAX
) {
    companion object {
        private const val KEY_WIDGET_ID = "widget_id"
        private const val KEY_WIDGET_TYPE = "widget_type"
        private const val KEY_STATION_MAC = "station_mac_address"
        private const val KEY_STATION_NAME = "station_name"
        private const val KEY_MODULE_MAC = "module_mac_address"
        private const val KEY_MODULE_NAME = "module_name"
        private const val KEY_LAST_UPDATE_DATE = "widget_last_update_date"
        private const val KEY_BACKGROUND_OPACITY = "widget_background_opacity"

        /**
         * Marks a fully opaque background. hasTransparency is true for any other value, so 255
         * gives false and 128 gives true.
         */
        const val BACKGROUND_OPACITY_MAX = 255

        private fun getDefaultStationName(appContext: Context): String {
            return appContext.resources.getString(R.string.__STATION_DEFAULT_NAME)
        }

        private fun getDefaultModuleName(appContext: Context, widgetType: Int): String {
            // Each listed sensor type gets its own default module name; any type not listed here
            // falls back to the unconfigured title.
            return when (CommonWidgetProvider.WidgetType.fromValue(widgetType)) {
                CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_INDOOR -> appContext.resources.getString(R.string.__MY_DEVICE_NAMODULE4)
                CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_OUTDOOR -> appContext.resources.getString(R.string.__MY_DEVICE_NAMODULE1)
                CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_CYVILOR -> appContext.resources.getString(R.string.__MY_DEVICE_NAMODULE3)
                CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_RENMEREN -> appContext.resources.getString(R.string.__MY_DEVICE_NAMODULE2)
                else -> appContext.resources.getString(R.string.__UNCONFIGURED_TITLE)
            }
        }

        /**
         * Throws JSONException when widget_id, widget_type or station_mac_address
         * is missing, or when the text is not a JSON object.
         */
        fun fromString(appContext: Context, jsonConfiguration: String): WidgetConfiguration {
            val json = JSONObject(jsonConfiguration)
            val widgetId = json.getInt(KEY_WIDGET_ID)
            val widgetType = json.getInt(KEY_WIDGET_TYPE)
            // The has() check turns an absent key into null, so the elvis operator supplies the
            // default instead of getString throwing.
            val stationName = json.takeIf { it.has(KEY_STATION_NAME) }?.getString(KEY_STATION_NAME) ?: getDefaultStationName(appContext)
            val moduleName = json.takeIf { it.has(KEY_MODULE_NAME) }?.getString(KEY_MODULE_NAME) ?: getDefaultModuleName(appContext, widgetType)
            // Unlike the other optional keys, this one is read without a has() check, so a missing
            // station id makes parsing fail.
            val stationId = json.getString(KEY_STATION_MAC)
            val moduleId = json.takeIf { it.has(KEY_MODULE_MAC) }?.getString(KEY_MODULE_MAC)
            val lastUpdateDate = json.takeIf { it.has(KEY_LAST_UPDATE_DATE) }?.getLong(KEY_LAST_UPDATE_DATE)
            val backgroundOpacity = json.takeIf { it.has(KEY_BACKGROUND_OPACITY) }?.getInt(KEY_BACKGROUND_OPACITY) ?: BACKGROUND_OPACITY_MAX

            return WidgetConfiguration(
                widgetId = widgetId,
                widgetType = widgetType,
                stationId = stationId,
                stationName = stationName,
                moduleId = moduleId,
                moduleName = moduleName,
                lastUpdateDate = lastUpdateDate,
                backgroundOpacity = backgroundOpacity
            )
        }
    }

    val hasTransparency: Boolean
        get() = backgroundOpacity != BACKGROUND_OPACITY_MAX

    fun isConfigurationValid(): Boolean {
        // stationId must be non-null and non-empty, so both null and "" make the configuration
        // invalid.
        return widgetId != -1 && widgetType != CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_UNKNOWN.value && stationId?.isNotEmpty() == true
    }

    override fun toString(): String {
        val json = JSONObject()
        json.put(KEY_WIDGET_ID, widgetId)
        // JSONObject.put with a null value removes the key instead of storing it. A null station
        // name is therefore read back as the default name, and a null stationId makes fromString
        // throw.
        json.put(KEY_STATION_NAME, stationName)
        json.put(KEY_STATION_MAC, stationId)
        json.put(KEY_MODULE_NAME, moduleName)
        json.put(KEY_MODULE_MAC, moduleId)
        json.put(KEY_WIDGET_TYPE, widgetType)
        // A null lastUpdateDate or moduleId is left out here and comes back as null after
        // fromString.
        json.put(KEY_LAST_UPDATE_DATE, lastUpdateDate)
        json.put(KEY_BACKGROUND_OPACITY, backgroundOpacity)

        return json.toString()
    }
}
