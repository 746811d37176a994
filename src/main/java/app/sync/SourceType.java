package app.sync;

import app.json.ValueHolder;

/**
 * Source type of a module ("source_type"). Only the fallback of HomeFieldKeys is named by the code, so every value the API sends reads as it.
 */
public enum SourceType implements ValueHolder<String> {
    UNKNOWN("");

    /** The API value. */
    public final String label;

    SourceType(String label) {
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
