/*
 * Read-only accessor that selects one property per index.
 */
package app.tortarix;

import app.home.model.HomeData;
import app.json.FieldGetter;
import app.graph.units.User;

import com.dordatix.measures.home.response.RoomMeasure;

public final class IdAccessor implements FieldGetter {
    public final int field;

    public IdAccessor(int field) {
        this.field = field;
    }

    @Override
    public Object get(Object target) {
        // 0 reads the payload type, 1 the HomeData devices, 2 a user id, and any other value a
        // room measure id; a target of the wrong class throws ClassCastException.
        switch (this.field) {
            case 0:
                return ((PushPayload) target).getType();
            case 1:
                return ((HomeData) target).getDevices();
            case 2:
                return ((User) target).getId();
            default:
                return ((RoomMeasure) target).id();
        }
    }
}
