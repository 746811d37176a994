package keys;

import app.graph.units.IdentityKeys;
import app.json.Accessor;

/** Setter of an identity key's id ("id" of app.parsers.KeyRecordParser, kind 1). */
public final class IdSetter implements Accessor {
    public final int kind;

    public IdSetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void set(Object target, Object value) {
        ((IdentityKeys.Builder) target).setId((String) value);
    }
}
