package app.support;

import app.json.Accessor;
import app.sync.GroupId;
import app.sync.SyncState;

/**
 * Setter of a module's group ("group_id" of DeviceMapper, kind 4), kept as its phase; GroupIdReader
 * reads it back.
 */
public final class GroupIdAccessor implements Accessor {
    public final int kind;

    public GroupIdAccessor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void set(Object target, Object value) {
        ((SyncState.SyncStateBuilder) target).phase((GroupId) value);
    }
}
