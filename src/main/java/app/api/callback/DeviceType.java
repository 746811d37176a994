/*
 * Lists the known device kinds. Each constant carries a fixed string, and both value() and
 * toString() return that string, so through the ValueHolder contract each constant is written out
 * as its string.
 */
package app.api.callback;

import app.json.ValueHolder;

public enum DeviceType implements ValueHolder {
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
    All("app_all"),
    Unknown("");

    public final String value;

    DeviceType(String value) {
        this.value = value;
    }

    @Override
    public Object value() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
