package level;

/**
 * Battery level of a module, weakest first; the management cells pick their icon by ordinal.
 */
public enum BatteryLevel {
    VERY_LOW,
    LOW,
    MEDIUM,
    HIGH,
    FULL,
    UNKNOWN
}
