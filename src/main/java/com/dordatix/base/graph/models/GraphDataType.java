package com.dordatix.base.graph.models;

/**
 * Measure types of the getmeasure request ("type"), spelled as the API takes them. toString()
 * gives that spelling, so a list of types joins straight into the request field.
 */
public enum GraphDataType {
    Temperature("Temperature"),
    Humidity("Humidity"),
    Pressure("Pressure"),
    Co2("CO2"),
    Noise("Noise"),
    TemperatureMin("min_temp"),
    TemperatureMax("max_temp"),
    HumidityMin("min_hum"),
    HumidityMax("max_hum"),
    WindStrength("WindStrength"),
    WindAngle("WindAngle"),
    GustStrength("GustStrength"),
    GustAngle("GustAngle"),
    Rain("Rain"),
    RainSum("sum_rain");

    private final String value;

    GraphDataType(String value) {
        this.value = value;
    }

    /** Case-insensitive; null for a name that is no measure type (such as ""). */
    public static GraphDataType fromValue(String value) {
        for (GraphDataType type : values()) {
            if (type.value.equalsIgnoreCase(value)) {
                return type;
            }
        }
        return null;
    }

    public String value() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
