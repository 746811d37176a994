package app.sync;

import app.json.ValueHolder;

/**
 * Packaging variant of a module ("packaging"). This app has no packaging-specific names or icons,
 * so every value the API sends reads as UNKNOWN.
 */
public enum Packaging implements ValueHolder<String> {
    UNKNOWN("", "");

    /** The API value. */
    public final String value;
    /** The part this value adds to a resource name of the device names and icons. */
    public final String key;

    Packaging(String value, String key) {
        this.value = value;
        this.key = key;
    }

    @Override
    public final String value() {
        return value;
    }
}
