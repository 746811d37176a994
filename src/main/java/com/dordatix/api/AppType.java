/*
 * Maps the application kinds to their wire strings; fromValue turns a received string back into a
 * constant, and the is* helpers group constants into families.
 */
package com.dordatix.api;

import com.dordatix.mapper.EnumValue;

public enum AppType implements EnumValue<String> {
    WeatherStation("app_station"),
    Thermostat("app_energy"),
    ThermostatVaillant("app_thermostat_vaillant"),
    ThermostatSdbg("app_thermostat_sdbg"),
    June("app_june"),
    Camera("app_camera"),
    Legrand("app_magellan"),
    Homecoach("app_homecoach"),
    Velux("app_velux"),
    Muller("app_muller"),
    All( "app_all"),
    Unknown( "");

    private final String value;

    private AppType(final String value) {
        this.value = value;
    }

    /**
     * Matches case-insensitively, so "APP_CAMERA" yields Camera; null or any string that matches
     * no constant yields Unknown.
     */
    public static AppType fromValue(String s) {
        for (final AppType i : AppType.values()) {
            if (i.value.equalsIgnoreCase(s)) {
                return i;
            }
        }
        return AppType.Unknown;
    }

    @Override
    public final String value() { return this.value; }

    /**
     * Returns the wire string, so concatenating an AppType gives "app_energy" rather than
     * "Thermostat".
     */
    @Override
    public final String toString() { return this.value; }

    public final boolean isThermostat() { return this == Thermostat || this == ThermostatVaillant || this == ThermostatSdbg; }

    public final boolean isCamera() { return this == Camera; }

    public final boolean isWeatherStation() { return this == WeatherStation; }
}
