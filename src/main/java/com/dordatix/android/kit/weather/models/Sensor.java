package com.dordatix.android.kit.weather.models;

import com.dordatix.mapper.EnumValue;

/**
 * A measure a weather product reports, by the API's sensor/data type name ("Temperature", "CO2",
 * ...; the names of AppliCommonPublic's NtmoAPISdt* constants). WeatherCreator reads a module's
 * sensor_type list into an EnumSet of these.
 */
public enum Sensor implements EnumValue<String> {
    Temperature("Temperature"),
    Co2("CO2"),
    Noise("Noise"),
    Humidity("Humidity"),
    Pressure("Pressure"),
    HealthIndex("health_idx"),
    Wind("Wind"),
    Rain("Rain"),
    Unknown("");

    private final String value;

    Sensor(String value) {
        this.value = value;
    }

    @Override
    public String value() {
        return value;
    }

    /** The sensor of an API name; Unknown for a name it does not know. */
    public static Sensor fromValue(String value) {
        for (Sensor sensor : values()) {
            if (sensor.value.equalsIgnoreCase(value)) {
                return sensor;
            }
        }
        return Unknown;
    }
}
