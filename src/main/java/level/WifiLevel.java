package level;

/**
 * Wi-Fi signal level of a station, weakest first; the management cells pick their icon by ordinal.
 */
public enum WifiLevel {
    VERY_LOW,
    LOW,
    MEDIUM,
    HIGH,
    UNKNOWN
}
