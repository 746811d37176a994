package app.adapters;

import app.json.FieldGetter;
import app.melrelix.ZonesHolder;

/**
 * Reads the holder's server time back for "time_server" when the envelope is written out; ZoneParser
 * registers it with kind 2, the only kind any caller makes.
 */
public final class TimeServerAdapter implements FieldGetter {
    public final int kind;

    public TimeServerAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object holder) {
        return ((ZonesHolder) holder).timestamp;
    }
}
