/*
 * Static helpers for deciding whether station data and module readings are recent enough to show,
 * and for checking and parsing raw text values. Timestamps are compared as plain differences in
 * seconds: station and user times must lie within 4 hours of each other, and a module within 1
 * hour of its station. buildModulesAvailability combines these checks into one result per module
 * id. findModuleById looks up a module inside a main station.
 */
package com.dordatix.base.weatherstation.utils;

import com.google.common.collect.ImmutableList;

import com.dordatix.base.weatherstation.models.devices.WeatherStationMain;
import com.dordatix.base.weatherstation.models.modules.WeatherStationModule;
import com.dordatix.utils.tools.CollectionUtils;

import java.util.HashMap;
import java.util.List;

public final class StationUtils {

    public static class StationModulesMeasuresAvailabilty {
        private final String stationId;
        public final boolean timestampsAligned;
        public final HashMap<String, Boolean> moduleAvailability;

        public StationModulesMeasuresAvailabilty(
                String stationId,
                boolean timestampsAligned,
                HashMap<String, Boolean> moduleAvailability) {
            this.stationId = stationId;
            this.timestampsAligned = timestampsAligned;
            this.moduleAvailability = moduleAvailability;
        }
    }

    /**
     * Returns false when either timestamp is null. Otherwise the limit is 4 * 60 * 60 = 14400
     * seconds and the check is strict: a gap of 3600 gives true, while a gap of exactly 14400
     * gives false.
     */
    public static boolean isTimestampClose(Long stationTimestamp, Long userTimestamp) {
        boolean ok = false;
        if (stationTimestamp != null && userTimestamp != null) {
            // skip if timestamp difference is more than 4 hours
            long timeStampSeparationThreshold = 4 * 60 * 60;
            // The absolute value makes the result the same whichever timestamp is later.
            long diff = Math.abs(userTimestamp - stationTimestamp);
            ok = (diff < timeStampSeparationThreshold);
        } else {
            new StringBuilder("skip, stationTimestamp:").append(stationTimestamp).append(" ,userTimestamp:")
                    .append(userTimestamp);
        }
        return ok;
    }


    public static String emptyString() {
        return "";
    }

    public static String dashPlaceholder() {
        return "--";
    }

    public static boolean isIntegerSet(
            Integer value) {
        boolean ok = false;
        if (value != null) {
            ok = true;
        }
        return ok;
    }

    public static boolean isFloatSet(
            Float value) {
        boolean ok = false;
        if (value != null) {
            ok = true;
        }
        return ok;
    }

    /**
     * Rejects null, the literal text "null" and the dash placeholder "--". Any other text,
     * including text that is not a number, counts as valid.
     */
    public static boolean isValidString(
            String value) {
        boolean ok = false;
        if (value != null && !value.equals("null") && !value.equals(dashPlaceholder())) {
            ok = true;
        }
        return ok;
    }

    /**
     * Returns null for any text isValidString rejects. Valid text that Float.valueOf cannot parse
     * throws NumberFormatException instead of returning null.
     */
    public static Float parseFloatValue(String tempValue) {
        Float floatValue = null;
        if (isValidString(tempValue)) {
            // Treats a comma as the decimal separator, so "12,5" becomes "12.5" and parses to
            // 12.5f.
            if (tempValue.contains(",")) {
                floatValue = Float.valueOf(tempValue.replace(',', '.'));
            } else {
                floatValue = Float.valueOf(tempValue);
            }

        }
        new StringBuilder(":").append(floatValue);
        return floatValue;
    }

    /**
     * stationModules must not be null, since the loop iterates it directly. timestampsAligned
     * records only whether the station and user times are within 4 hours of each other; it does
     * not depend on any module.
     */
    public static StationModulesMeasuresAvailabilty buildModulesAvailability(String stationId,
                                                                             Long stationTimestamp,
                                                                             Long userTimestamp,
                                                                             List<WeatherStationModule> stationModules) {
        boolean timestampsAligned = isTimestampClose(stationTimestamp, userTimestamp);

        HashMap<String, Boolean> moduleAvailability = new HashMap<>();

        for (WeatherStationModule module : stationModules) {

            Boolean isNowUpToDate = false;
            Long moduleTimeSec = module.lastSeenAt();

            // A module counts as up to date only if all three timestamps are present, station and
            // user times are within 4 hours, the station timestamp is non-zero, and the module's
            // lastSeenAt is strictly less than 3600 seconds from the station time. For example,
            // station 10000, user 12000 and module 7000 give a 3000-second gap, so the module is
            // up to date; module 6400 gives exactly 3600, so it is not.
            if (moduleTimeSec != null && stationTimestamp != null && userTimestamp != null) {

                if (isTimestampClose(stationTimestamp, userTimestamp)) {

                    //module will be considered up-to-date if recorded within 1 hour of main station

                    new StringBuilder("strings: station_timestamp: ").append(stationTimestamp)
                            .append(", module_timestamp: ").append(moduleTimeSec);

                    // A zero station timestamp leaves the module marked as not up to date, even
                    // though it passed the null and closeness checks.
                    if (stationTimestamp != 0) {
                        final long deadlineThreshold = 60 * 60;
                        isNowUpToDate = Math.abs(stationTimestamp - moduleTimeSec) < deadlineThreshold;
                    }
                } else {
                    isNowUpToDate = false;
                }
            } else {
                new StringBuilder("skip, moduleTimeSec:").append(moduleTimeSec).append(" ,stationTimeSec:")
                        .append(stationTimestamp).append(" ,userTimestamp:").append(userTimestamp);
                isNowUpToDate = false;
            }

            // Keyed by module id, so a later module with a duplicate id overwrites the earlier
            // entry.
            moduleAvailability.put(module.id(), isNowUpToDate);
        }


        StationModulesMeasuresAvailabilty modulesAvailabilty =
                new StationModulesMeasuresAvailabilty(stationId, timestampsAligned, moduleAvailability);


        return modulesAvailabilty;

    }

    /**
     * Returns null when the station or its module list is null. Otherwise it returns whatever
     * CollectionUtils.findFirst yields for the first module whose id equals moduleId.
     */
    public static WeatherStationModule findModuleById(WeatherStationMain weatherStationMain,
                                                      final String moduleId) {

        WeatherStationModule module = null;

        if (weatherStationMain != null) {
            ImmutableList<WeatherStationModule> modules = (weatherStationMain.weatherStationModules());
            if (modules != null) {
                module = CollectionUtils.findFirst(modules, new CollectionUtils.CollectionSelector<WeatherStationModule>() {
                    @Override
                    public boolean matches(WeatherStationModule element) {
                        // Calls equals on the module's id, so a module whose id() is null throws
                        // NullPointerException here; a null moduleId simply matches nothing.
                        return element.id().equals(moduleId);
                    }
                });
            }
        }

        return module;

    }
}
