package app.color;

import app.json.ValueHolder;

/**
 * Colour mode of a light. Only the fallback of HomeFieldKeys is named by the code, so every value the API sends reads as it.
 */
public enum ColorMode implements ValueHolder<String> {
    Undefined("");

    /** The API value. */
    public final String label;

    ColorMode(String label) {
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
