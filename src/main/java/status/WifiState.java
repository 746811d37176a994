package status;

import app.json.ValueHolder;

/**
 * Wi-Fi state of a station as the API reports it, strongest first; the management cells pick their
 * icon by ordinal.
 */
public enum WifiState implements ValueHolder {
    HIGH("high"), MEDIUM("medium"), LOW("low"), VERY_LOW("very_low"), UNKNOWN("");

    public final String wireName;

    WifiState(String wireName) {
        this.wireName = wireName;
    }

    @Override
    public final String toString() {
        return wireName;
    }

    @Override
    public final Object value() {
        return wireName;
    }
}
