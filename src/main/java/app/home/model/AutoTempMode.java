package app.home.model;

import app.json.ValueHolder;

/**
 * Automatic temperature mode ("auto_temp_mode"). Only the fallback of HomeFieldKeys is named by the code, so every value the API sends reads as it.
 */
public enum AutoTempMode implements ValueHolder<String> {
    UNKNOWN("");

    /** The API value. */
    public final String label;

    AutoTempMode(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }

    @Override // app.json.ValueHolder
    public final String value() {
        return this.label;
    }
}
