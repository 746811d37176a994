/*
 * Static helpers for station display values. They supply placeholder strings and check values,
 * rejecting null and the "null" and "--" placeholders. They also parse decimal strings that may
 * use a comma, and find a station or module by id.
 */
package com.dordatix.legacy.base.weatherstation.utils;

import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStation;
import com.dordatix.legacy.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.legacy.base.weatherstation.models.modules.WeatherStationModule;
import com.dordatix.legacy.base.weatherstation.models.weatherstation.DataTrend;
import com.google.common.collect.ImmutableList;
import com.dordatix.utils.tools.CollectionUtils;

public final class StationUtils {
    private StationUtils() {
    }

    public static String emptyValue() {
        return "";
    }

    public static String emptyTwoSlashValue() {
        return "--";
    }

    /**
     * A string counts as good unless it is null, the text "null" or the "--" placeholder from
     * emptyTwoSlashValue; the match is exact, so "NULL" or " --" pass.
     */
    public static boolean isDashValueGood(String value) {
        return (value == null || value.equals("null") || value.equals("--")) ? false : true;
    }

    public static boolean isDashValueGood(Integer value) {
        return value != null;
    }

    public static boolean isDashValueGood(Float value) {
        return value != null;
    }

    /**
     * Applies the string rule to value(); if value() returned null, the equals call would throw.
     */
    public static boolean isDashValueGood(DataTrend value) {
        return (value == null || value.value().equals("null") || value.value().equals("--")) ? false : true;
    }

    /**
     * Every comma becomes a point before parsing, so "12,5" gives 12.5f, and null or "--" gives
     * null. Text Float.valueOf cannot parse, such as "abc" or "1,234,5", throws
     * NumberFormatException.
     */
    public static Float strToFltCommaToPoint(String strVal) {
        Float f = null;
        if (isDashValueGood(strVal)) {
            if (strVal.contains(",")) {
                f = Float.valueOf(strVal.replace(',', '.'));
            } else {
                f = Float.valueOf(strVal);
            }
        }
        new StringBuilder(":").append(f);
        return f;
    }

    /**
     * Matches the first station whose id() equals stationMac; a null list gives null without
     * searching.
     */
    public static WeatherStation getCurrentStation(ImmutableList<WeatherStation> weatherStation, final String stationMac) {
        if (weatherStation != null) {
            return CollectionUtils.findFirst(weatherStation, new CollectionUtils.CollectionSelector<WeatherStation>() {
                @Override
                public final boolean keep(WeatherStation item) {
                    return item.id().equals(stationMac);
                }
            });
        }
        return null;
    }

    /**
     * Searches the main station's modules by id; a null station or a null module list gives null.
     */
    public static WeatherStationModule getCurrentModule(WeatherStationMain weatherStation, final String moduleMac) {
        if (weatherStation != null) {
            ImmutableList<WeatherStationModule> modules = weatherStation.weatherStationModules();
            if (modules != null) {
                return CollectionUtils.findFirst(modules, new CollectionUtils.CollectionSelector<WeatherStationModule>() {
                    @Override
                    public final boolean keep(WeatherStationModule item) {
                        return item.id().equals(moduleMac);
                    }
                });
            }
        }
        return null;
    }
}
