package app.channel;

import app.json.ValueHolder;

/**
 * Mode of a channel. Only the fallback of HomeFieldKeys is named by the code, so every value the API sends reads as it.
 */
public enum ChannelMode implements ValueHolder<String> {
    Undefined("");

    /** The API value. */
    public final String label;

    ChannelMode(String label) {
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
