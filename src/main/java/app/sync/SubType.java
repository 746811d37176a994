package app.sync;

import app.json.ValueHolder;

/**
 * Subtype of a module ("subtype"). This app has no subtype-specific names or icons, so every value
 * the API sends reads as UNKNOWN.
 */
public enum SubType implements ValueHolder<String> {
    UNKNOWN("", "");

    /** The API value. */
    public final String value;
    /** The part this value adds to a resource name of the device names and icons. */
    public final String key;

    SubType(String value, String key) {
        this.value = value;
        this.key = key;
    }

    @Override
    public final String value() {
        return value;
    }
}
