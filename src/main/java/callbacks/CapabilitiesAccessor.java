package callbacks;

import app.json.FieldGetter;
import app.sync.SyncState;

/** Getter of a module's capabilities (its pending items), the pair of androidx.fragment.app.b_2 in DeviceMapper. */
public final class CapabilitiesAccessor implements FieldGetter {
    @Override
    public final Object get(Object target) {
        return ((SyncState) target).pendingItems();
    }
}
