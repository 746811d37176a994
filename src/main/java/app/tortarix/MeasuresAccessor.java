/*
 * Accessor whose set and get branch on the index separately, so one instance touches unrelated
 * properties in each direction.
 */
package app.tortarix;

import app.home.model.HomeData;
import app.json.FieldGetter;
import json.FieldSetter;

import com.dordatix.base.model.camera.SmartZoneConfig;
import com.dordatix.measures.home.response.RoomMeasure;
import com.google.common.collect.ImmutableList;

public final class MeasuresAccessor implements FieldGetter, FieldSetter {
    public final int field;

    public MeasuresAccessor(int field) {
        this.field = field;
    }

    @Override
    public void set(Object obj, Object obj2) {
        // 2 sets SmartZoneConfig x; every other index, 0 included, sets a room measure's measures
        // list.
        switch (this.field) {
            case 2:
                ((SmartZoneConfig.Builder) obj).setX((Integer) obj2);
                return;
            default:
                ((RoomMeasure.Builder) obj).measures((ImmutableList) obj2);
                return;
        }
    }

    @Override
    public Object get(Object target) {
        // 0 reads the payload timestamp; any other index reads the HomeData title.
        switch (this.field) {
            case 0:
                return ((PushPayload) target).getTimeStamp();
            default:
                return ((HomeData) target).getTitle();
        }
    }
}
