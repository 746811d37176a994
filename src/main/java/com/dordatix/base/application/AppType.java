/*
 * Enumerates application kinds, each carrying a fixed key string that toString returns, plus
 * predicates grouping constants by family.
 */
package com.dordatix.base.application;

public enum AppType {
    WeatherStation("app_station"),
    Thermostat("app_energy"),
    ThermostatVaillant("app_thermostat_vaillant"),
    ThermostatSdbg("app_thermostat_sdbg"),
    June("app_june"),
    Camera("app_camera"),
    Legrand("app_magellan"),
    Homecoach("app_homecoach"),
    All("app_all"),
    Unknown("");

    public final String appKey;

    AppType(final String value) {
        appKey = value;
    }

    @Override
    public final String toString() {
        return appKey;
    }

    /**
     * True for exactly three constants: Thermostat, ThermostatVaillant and ThermostatSdbg; any
     * other constant, including Unknown, gives false.
     */
    public final boolean isThermostat() {
        return this == Thermostat || this == ThermostatVaillant || this == ThermostatSdbg;
    }

    public final boolean isCamera() {
        return this == Camera;
    }

    public final boolean isWeatherStation() {
        return this == WeatherStation;
    }
}
