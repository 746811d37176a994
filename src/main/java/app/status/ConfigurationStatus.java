package app.status;

import app.json.ValueHolder;

/**
 * Configuration status of a device. Only the fallback of HomeFieldKeys is named by the code, so every value the API sends reads as it.
 */
public enum ConfigurationStatus implements ValueHolder<String> {
    NO_CONFIGURATION("no_configuration");

    /** The API value. */
    public final String label;

    ConfigurationStatus(String label) {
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
