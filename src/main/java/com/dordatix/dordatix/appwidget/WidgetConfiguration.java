/*
 * Holds one widget's chosen station, module and type, and round-trips them through JSON: toString
 * writes six keys and fromJson reads them back, filling in localized names when the name keys are
 * absent. isValid is the check applied before a configuration is saved.
 */
package com.dordatix.dordatix.appwidget;

import android.content.Context;

import com.dordatix.legals.R;

import org.json.JSONException;
import org.json.JSONObject;

public class WidgetConfiguration {

    public int widgetId = -1;

    public String stationMacAddress;
    public String moduleMacAddress;
    public String stationName;
    public String moduleName;
    public int widgetType = -1;

    public WidgetConfiguration() {
        // A configuration from this constructor keeps widgetId and widgetType at -1, so isValid
        // returns false until both are set.
        widgetType = CommonWidgetProvider.WidgetType.APPWIDGET_TYPE_UNKNOWN.value;
    }

    public WidgetConfiguration(int widgetId, String stationName, String moduleName, String stationMacAddress, String moduleMacAddress, int widgetType) {
        this.widgetId = widgetId;
        this.stationName = stationName;
        this.moduleName = moduleName;
        this.stationMacAddress = stationMacAddress;
        this.moduleMacAddress = moduleMacAddress;
        this.widgetType = widgetType;
    }

    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        // With org.json, putting a null value removes the key, so a null name or MAC address is
        // left out of the output rather than written.
        try {
            object.put("widget_id",widgetId);
            object.put("station_name", stationName);
            object.put("station_mac_address", stationMacAddress);
            object.put("module_name", moduleName);
            object.put("module_mac_address", moduleMacAddress);
            object.put("widget_type", widgetType);
        } catch (JSONException pE) {
            pE.printStackTrace();
        }
        return object.toString();
    }

    public static WidgetConfiguration fromJson(Context pContext, String json) {
        try {
            JSONObject object = new JSONObject(json);
            // widget_id, widget_type and both MAC keys are required; if any is missing, getInt or
            // getString throws and the catch rethrows it as IllegalStateException quoting the
            // input.
            int widgetId = object.getInt("widget_id");
            int oldType = object.getInt("widget_type");
            String stationName;
            if (object.has("station_name")) {
                stationName = object.getString("station_name");
            } else {
                stationName = pContext.getResources().getString(R.string.WSAppWidget_StationChoice_My_Station);
            }

            String moduleName;
            if (object.has("module_name")) {
                moduleName = object.getString("module_name");
            } else {
                // Without a stored module name, the name follows the widget type: indoor, outdoor,
                // rain gauge and RENMEREN each map to their own module type string, and UNKNOWN to
                // the unknown-status string.
                switch (CommonWidgetProvider.WidgetType.fromValue(oldType)) {
                    case APPWIDGET_TYPE_INDOOR:
                        moduleName = pContext.getResources().getString(R.string.ModuleTypeNameNAMain);
                        break;
                    case APPWIDGET_TYPE_OUTDOOR:
                        moduleName = pContext.getResources().getString(R.string.ModuleTypeNameNAModule1);
                        break;
                    case APPWIDGET_TYPE_RAINGAUGE:
                        moduleName = pContext.getResources().getString(R.string.ModuleTypeNameNAModule3);
                        break;
                    case APPWIDGET_TYPE_RENMEREN:
                        moduleName = pContext.getResources().getString(R.string.ModuleTypeNameNAModule2);
                        break;
                    default:
                        moduleName = pContext.getResources().getString(R.string.Network_Message_Status_unknown);
                        break;
                }
            }
            String stationMacAddress = object.getString("station_mac_address");
            String moduleMacAddress = object.getString("module_mac_address");
            return new WidgetConfiguration(widgetId, stationName, moduleName, stationMacAddress, moduleMacAddress, oldType);
        } catch (JSONException pE) {
            throw new IllegalStateException("Can't build configuration from : " + json + " : " + pE.getMessage());
        }
    }

    public final boolean isValid() {
        // Valid means both the id and the type are set, not -1, and the station MAC is non-empty;
        // the module MAC and the names are not checked.
        return widgetId != -1 && widgetType != -1 && stationMacAddress != null && !stationMacAddress.isEmpty();
    }
}
