package app.channel;

import app.json.ValueHolder;

/**
 * State of a channel. Only the fallback of HomeFieldKeys is named by the code, so every value the API sends reads as it.
 */
public enum ChannelState implements ValueHolder<String> {
    UNKNOWN("");

    /** The API value. */
    public final String label;

    ChannelState(String label) {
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
