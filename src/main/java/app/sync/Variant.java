package app.sync;

import app.json.ValueHolder;

/**
 * Variant of a module ("variant"), the last part of its icon resource name. This app has no
 * variant-specific icons, so every value the API sends reads as UNKNOWN.
 */
public enum Variant implements ValueHolder<String> {
    UNKNOWN("", "");

    /** The API value. */
    public final String value;
    /** The part this value adds to a resource name of the device names and icons. */
    public final String key;

    Variant(String value, String key) {
        this.value = value;
        this.key = key;
    }

    @Override
    public final String value() {
        return value;
    }
}
