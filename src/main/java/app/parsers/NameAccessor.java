package app.parsers;

import app.json.Accessor;
import app.json.FieldGetter;
import app.labels.Label;
import room.Holder;
import device.ApiResponse;

/**
 * set with kind 0 calls Holder.Builder.setName, kind 2 Capability.Builder.setName (AvailabilityParser),
 * and any other kind assigns ApiResponse.name directly on the object. get always reads Label.getName.
 */
public final class NameAccessor implements Accessor, FieldGetter {
    public final int kind;

    public NameAccessor(int i) {
        this.kind = i;
    }

    @Override
    public final Object get(Object obj) {
        return ((Label) obj).getName();
    }

    @Override
    public final void set(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Holder.Builder) obj).setName((String) obj2);
                return;
            case 2:
                ((app.capability.Capability.CapabilityBuilderBase) obj).setName((String) obj2);
                return;
            default:
                ((ApiResponse) obj).name = (String) obj2;
                return;
        }
    }
}
