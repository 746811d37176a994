package app.sync;

import app.json.ValueHolder;

/**
 * Appliance plugged into a module ("appliance_type"). This app has no appliance-specific names or
 * icons, so every value the API sends reads as UNKNOWN.
 */
public enum ApplianceType implements ValueHolder<String> {
    UNKNOWN("", "");

    /** The API value. */
    public final String value;
    /** The part this value adds to a resource name of the device names and icons. */
    public final String key;

    ApplianceType(String value, String key) {
        this.value = value;
        this.key = key;
    }

    @Override
    public final String value() {
        return value;
    }
}
