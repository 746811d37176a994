package app.status;

import app.json.ValueHolder;

/**
 * Report frequency of a device. Only the fallback of HomeFieldKeys is named by the code, so every value the API sends reads as it.
 */
public enum ReportFrequency implements ValueHolder<String> {
    NEVER("never");

    /** The API value. */
    public final String label;

    ReportFrequency(String label) {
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
