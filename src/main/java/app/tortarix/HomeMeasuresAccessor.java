/*
 * Index-selected accessor: set writes the payload home or a HomeData location, and get reads
 * SmartZoneConfig x or room measures.
 */
package app.tortarix;

import app.home.model.HomeData;
import app.json.FieldGetter;
import json.FieldSetter;

import com.dordatix.base.model.camera.SmartZoneConfig;
import com.dordatix.measures.home.response.RoomMeasure;

public final class HomeMeasuresAccessor implements FieldSetter, FieldGetter {
    public final int field;

    public HomeMeasuresAccessor(int field) {
        this.field = field;
    }

    @Override
    public void set(Object obj, Object obj2) {
        // 0 sets the home on a push payload builder, which rejects null; any other index sets a
        // HomeData location.
        switch (this.field) {
            case 0:
                ((PushPayload.AbstractBuilder) obj).setHome((HomeData) obj2);
                return;
            default:
                ((HomeData.Builder) obj).setLocation((String) obj2);
                return;
        }
    }

    @Override
    public Object get(Object target) {
        // Only index 2 reads x; 0, 1 and any other value read a room measure's measures list.
        switch (this.field) {
            case 2:
                return ((SmartZoneConfig) target).x();
            default:
                return ((RoomMeasure) target).measures();
        }
    }
}
