package callbacks;

import app.json.Accessor;
import app.sync.SyncState;

import com.google.common.collect.ImmutableList;

/** Setter of a module's linked attachments ("attachments_linked" of DeviceMapper), kept as its entries. */
public final class AttachmentsLinkedAccessor implements Accessor {
    @Override
    public final void set(Object target, Object value) {
        ((SyncState.SyncStateBuilder) target).entries((ImmutableList) value);
    }
}
