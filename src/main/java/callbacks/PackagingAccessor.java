package callbacks;

import app.json.FieldGetter;
import app.sync.SyncState;

/** Getter of a module's packaging (its trigger), the pair of com.google.firebase.d_2 in DeviceMapper (kind 3). */
public final class PackagingAccessor implements FieldGetter {
    public final int kind;

    public PackagingAccessor(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object target) {
        return ((SyncState) target).trigger();
    }
}
