package app.config;

import app.json.ValueHolder;

/**
 * Configuration mode. Only the fallback of HomeFieldKeys is named by the code, so every value the API sends reads as it.
 */
public enum ConfigMode implements ValueHolder<String> {
    Manual("manual");

    /** The API value. */
    public final String label;

    ConfigMode(String label) {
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
