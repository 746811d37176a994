package app.config;

import app.json.ValueHolder;

/**
 * Source of a configuration. Only the fallback of HomeFieldKeys is named by the code, so every value the API sends reads as it.
 */
public enum ConfigSource implements ValueHolder<String> {
    Internal("internal");

    /** The API value. */
    public final String label;

    ConfigSource(String label) {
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
