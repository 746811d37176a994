package app.tortarix;

import app.home.model.HomeData;
import app.json.FieldGetter;
import json.FieldSetter;
import app.graph.units.User;

import com.dordatix.measures.home.response.RoomMeasure;

public final class BridgeIdAccessor implements FieldGetter, FieldSetter {
    public final int field;

    public BridgeIdAccessor(int field) {
        this.field = field;
    }

    @Override
    public Object get(Object target) {
        // 0 reads the payload action errors, 2 a User name, and any other value a RoomMeasure
        // bridge id.
        switch (this.field) {
            case 0:
                return ((PushPayload) target).getActionErrors();
            case 2:
                return ((User) target).getName();
            default:
                return ((RoomMeasure) target).bridgeId();
        }
    }

    /**
     * Ignores field and always sets the home name (title) on a HomeData builder: its one setter use
     * is MeasureParser's "name" key, whose getter reads getTitle (the id is ModuleIdProperty's).
     */
    @Override
    public void set(Object obj, Object obj2) {
        ((HomeData.Builder) obj).setTitle((String) obj2);
    }
}
