package level;

/**
 * Radio signal level of a module, weakest first; the management cells pick their icon by ordinal.
 */
public enum SignalLevel {
    VERY_LOW,
    LOW,
    MEDIUM,
    HIGH,
    UNKNOWN
}
