package com.dordatix.dordatix.appwidget.helpers;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dordatix.dordatix.nslibrary.NABaseApp;

/**
 * A widget cache.
 */
public class WgtCache {

    /**
     * Boxed, so it can hold null.
     */
    public Integer widgetId;

    public WgtCache(Integer widgetId) {
        this.widgetId = widgetId;
    }

    /**
     * Key of the update interval (minutes as text, "0" for manual) in the app's default
     * preferences: the interval list of the widget settings (res/xml/widget_settings) stores it
     * there and ConfigureWidgetActivity.scheduleUpdates reads it.
     */
    public static String getUpdateDelayKey() {
        return "widget_update_delay";
    }

    /**
     * Key of the cache the configuration screen edits; it puts back the one it started with when
     * the user backs out of a reconfiguration.
     */
    private static String currentKey;

    public static void setKey(String key) {
        currentKey = key;
    }

    /**
     * The widget settings screen stores the station and module it lists under these keys, in the
     * app's default preferences, where the cache reads them back.
     */
    public String getStationKey() {
        return "widget_" + widgetId + "_station_id";
    }

    public String getModuleKey() {
        return "widget_" + widgetId + "_module_id";
    }

    private String getStationNameKey() {
        return "widget_" + widgetId + "_station_name";
    }

    private String getModuleNameKey() {
        return "widget_" + widgetId + "_module_name";
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(NABaseApp.getApp());
    }

    /**
     * Null when nothing is cached.
     */
    public String getStationId() {
        return preferences().getString(getStationKey(), null);
    }

    public String getModuleId() {
        return preferences().getString(getModuleKey(), null);
    }

    public String getStationName() {
        return preferences().getString(getStationNameKey(), null);
    }

    public String getModuleName() {
        return preferences().getString(getModuleNameKey(), null);
    }

    public void setStationId(String stationId) {
        preferences().edit().putString(getStationKey(), stationId).apply();
    }

    public void setModuleId(String moduleId) {
        preferences().edit().putString(getModuleKey(), moduleId).apply();
    }

    public void setStationName(String stationName) {
        preferences().edit().putString(getStationNameKey(), stationName).apply();
    }

    public void setModuleName(String moduleName) {
        preferences().edit().putString(getModuleNameKey(), moduleName).apply();
    }

    public void clearStationId() {
        preferences().edit().remove(getStationKey()).apply();
    }

    public void clearModuleId() {
        preferences().edit().remove(getModuleKey()).apply();
    }

    public void clearStationName() {
        preferences().edit().remove(getStationNameKey()).apply();
    }

    public void clearModuleName() {
        preferences().edit().remove(getModuleNameKey()).apply();
    }

    /**
     * Moves the four cached fields to another widget id, replacing what that id held, and clears
     * them here.
     */
    public void migrateTo(int newWidgetId) {
        if (widgetId != null && widgetId == newWidgetId) {
            return;
        }
        WgtCache target = new WgtCache(newWidgetId);
        SharedPreferences.Editor editor = preferences().edit();
        putOrRemove(editor, target.getStationKey(), getStationId());
        putOrRemove(editor, target.getModuleKey(), getModuleId());
        putOrRemove(editor, target.getStationNameKey(), getStationName());
        putOrRemove(editor, target.getModuleNameKey(), getModuleName());
        editor.remove(getStationKey()).remove(getModuleKey()).remove(getStationNameKey()).remove(getModuleNameKey());
        editor.apply();
    }

    private static void putOrRemove(SharedPreferences.Editor editor, String key, String value) {
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
    }

}
