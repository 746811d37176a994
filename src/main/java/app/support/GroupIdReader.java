package app.support;

import app.json.FieldGetter;
import app.sync.SyncState;

/** Getter of a module's group (its phase), the pair of GroupIdAccessor in DeviceMapper (kind 2). */
public final class GroupIdReader implements FieldGetter {
    public final int kind;

    public GroupIdReader(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object target) {
        return ((SyncState) target).phase();
    }
}
