/*
 * Manages the "AppWidgetIds" preferences file, which maps each widget id, stored as a decimal
 * string key, to the int value of its WidgetType. It keeps that file in step with the per-widget
 * selection held in WgtCache. Widgets can be looked up by type or by id, removed, or migrated when
 * the host renumbers them.
 */
package com.dordatix.dordatix.appwidget.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.dordatix.dordatix.appwidget.WidgetProvider;
import com.dordatix.dordatix.appwidget.utils.WgtLog;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class WidgetHelper {

    public static SharedPreferences getWidgetPreferences(final Context context) {
        return context.getSharedPreferences("AppWidgetIds", Context.MODE_PRIVATE);
    }

    public static void removeWidgetSettings(final Context context, final int[] appWidgetIds) {
        // For each id, the type entry is removed asynchronously with apply and the four cached
        // selection fields are cleared.
        for (int appWidgetId : appWidgetIds) {
            final SharedPreferences preferences = getWidgetPreferences(context);
            final SharedPreferences.Editor prefsEditor = preferences.edit();
            prefsEditor.remove(String.valueOf(appWidgetId));
            prefsEditor.apply();
            WidgetHelper.clearWidgetCache(appWidgetId);
        }
    }

    public static void migrateWidgetIds(final Context context, final int[] oldWidgetIds, final int[] newWidgetIds) {
        WgtLog.debug("old:" + Arrays.toString(oldWidgetIds) + " ,new:" + Arrays.toString(newWidgetIds));
        // Precondition: both arrays are non-null, of equal nonzero length and paired by index;
        // anything else only logs an error.
        if (oldWidgetIds != null && newWidgetIds != null && oldWidgetIds.length == newWidgetIds.length && oldWidgetIds.length != 0) {
            int len = oldWidgetIds.length;

            // step 1, generate temporary ids
            final int[] emulateIds = new int[len];
            for (int index = 0; index < len; index++) {
                emulateIds[index] = 555555 + index;
            }
            // step 2, update old ids into emulated
            for (int index = 0; index < len; index++) {
                final int oldId = oldWidgetIds[index];
                final int emId = emulateIds[index];
                new WgtCache(oldId).migrateTo(emId);
            }
            // step 3, update emulated ids into new ids
            for (int index = 0; index < len; index++) {
                final int newId = newWidgetIds[index];
                final int emId = emulateIds[index];
                new WgtCache(emId).migrateTo(newId);
            }

            final SharedPreferences preferences = context.getSharedPreferences("AppWidgetIds", Context.MODE_PRIVATE);
            final SharedPreferences.Editor prefsEditor = preferences.edit();
            // Editor changes are not visible to reads until commit, so the reads below still see
            // the old values; a later put on a key removed in the same editor wins, so an id that
            // is both old and new ends up with its new value.
            for (int index = 0; index < len; index++) {
                prefsEditor.remove(String.valueOf(oldWidgetIds[index]));
            }
            for (int index = 0; index < len; index++) {
                final int oldId = oldWidgetIds[index];
                final int newId = newWidgetIds[index];

                /* Lets migrate values to new id */
                // A missing old entry is migrated as APPWIDGET_TYPE_UNKNOWN.
                final int oldValue = preferences.getInt(String.valueOf(oldId), WidgetProvider.WidgetType.APPWIDGET_TYPE_UNKNOWN.value);
                final WidgetProvider.WidgetType widgetType = WidgetProvider.WidgetType.fromValue(oldValue);
                prefsEditor.putInt(String.valueOf(newId), widgetType.value);
            }
            // commit writes synchronously, so the new mapping is stored when the method returns.
            prefsEditor.commit();
        } else {
            WgtLog.error("arrays are not good, skip action");
        }
    }


    public static void clearWidgetCache(final int appWidgetId) {
        final WgtCache widgetCache = new WgtCache(appWidgetId);
        widgetCache.clearStationId();
        widgetCache.clearModuleId();
        widgetCache.clearModuleName();
        widgetCache.clearStationName();
    }

    public static int[] getWidgetIdsOfType(final Context context, final WidgetProvider.WidgetType type) {
        final SharedPreferences preferences = getWidgetPreferences(context);
        final Map<String, ?> keys = preferences.getAll();
        final List<Integer> filteredIds = new LinkedList<Integer>();
        // Every key must parse as an int; the result follows the map's iteration order, not any
        // sorted order, and is empty when nothing matches.
        for (String key : keys.keySet()) {
            final WidgetProvider.WidgetType keyType = WidgetProvider.WidgetType.fromValue(preferences.getInt(key, WidgetProvider.WidgetType.APPWIDGET_TYPE_UNKNOWN.value));
            if (keyType == type) {
                filteredIds.add(Integer.valueOf(key));
            }
        }

        int[] returnValue = new int[0];
        if (filteredIds.size() > 0) {
            returnValue = new int[filteredIds.size()];
        }

        for (int i = 0; i < returnValue.length; i++) {
            returnValue[i] = filteredIds.get(i);
        }
        return returnValue;
    }

    public static WidgetProvider.WidgetType getWidgetType(final Context context, final Integer appWidgetId) {
        final SharedPreferences preferences = getWidgetPreferences(context);
        if (appWidgetId != null) {
            final Map<String, ?> keys = preferences.getAll();
            // Keys are compared as parsed integers, so a missing id or a null id both yield
            // APPWIDGET_TYPE_UNKNOWN.
            for (String key : keys.keySet()) {
                if (Integer.valueOf(key).equals(appWidgetId)) {
                    return WidgetProvider.WidgetType.fromValue(preferences.getInt(key, WidgetProvider.WidgetType.APPWIDGET_TYPE_UNKNOWN.value));
                }
            }
            return WidgetProvider.WidgetType.APPWIDGET_TYPE_UNKNOWN;
        }
        return WidgetProvider.WidgetType.APPWIDGET_TYPE_UNKNOWN;
    }

    /**
     * True only for outdoor, renmeren and rain gauge widgets, in small and medium sizes.
     */
    public static boolean isMeasureWidgetType(final WidgetProvider.WidgetType widgetType) {
        boolean returnValue;
        switch (widgetType) {
            case APPWIDGET_TYPE_OUTDOOR_SMALL:
            case APPWIDGET_TYPE_OUTDOOR_MEDIUM:
            case APPWIDGET_TYPE_RENMEREN_SMALL:
            case APPWIDGET_TYPE_RENMEREN_MEDIUM:
            case APPWIDGET_TYPE_RAINGAUGE_SMALL:
            case APPWIDGET_TYPE_RAINGAUGE_MEDIUM:
                returnValue = true;
                break;
            default:
                returnValue = false;
                break;
        }
        return returnValue;
    }
}
