package app.common;

import app.json.Accessor;
import app.melrelix.ZonesHolder;

/**
 * Stores the envelope's "status" string ("ok", "error") as the holder's label; ZoneParser registers
 * it with kind 1, the only kind any caller makes.
 */
public final class StatusAdapter implements Accessor {
    public final int kind;

    public StatusAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void set(Object holder, Object value) {
        ((ZonesHolder) holder).label = (String) value;
    }
}
