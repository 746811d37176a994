/*
 * Fixed station identifiers: a display name, a name regex requiring a six-hex-digit suffix, and a
 * MAC prefix whose mask keeps only the first three bytes.
 */
package wac;

public class WeatherStationConfig {
    public final String stationName = "Weather Station";
    public final String stationNamePattern = "Weather Station-[a-fA-F0-9]{6}";
    public final String stationMacPrefix = "70:ee:50:00:00:00";
    public final String stationMacMask = "ff:ff:ff:00:00:00";
}
