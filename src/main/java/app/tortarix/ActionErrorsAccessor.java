/*
 * Writes one JSON property into a model builder, with the int given at construction choosing which
 * model; get ignores that int and reads the home id of a HomeData.
 */
package app.tortarix;

import app.home.model.HomeData;
import app.json.FieldGetter;
import json.FieldSetter;
import app.graph.units.User;

import com.dordatix.measures.home.response.RoomMeasure;
import com.google.common.collect.ImmutableList;

public final class ActionErrorsAccessor implements FieldSetter, FieldGetter {
    public final int field;

    public ActionErrorsAccessor(int field) {
        this.field = field;
    }

    @Override
    public Object get(Object target) {
        return ((HomeData) target).getHomeId();
    }

    @Override
    public void set(Object obj, Object obj2) {
        // 0 sets push action errors, 2 a user name, and any other value a room measure's bridge
        // id; a target of another class throws ClassCastException.
        switch (this.field) {
            case 0:
                ((PushPayload.AbstractBuilder) obj).setActionErrors((ImmutableList) obj2);
                return;
            case 2:
                ((User.Builder) obj).setName((String) obj2);
                return;
            default:
                ((RoomMeasure.Builder) obj).bridgeId((String) obj2);
                return;
        }
    }
}
