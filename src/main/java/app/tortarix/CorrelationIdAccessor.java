/*
 * Field accessor whose get ignores its index and reads y from a SmartZoneConfig, while set picks
 * its target by the index.
 */
package app.tortarix;

import app.home.model.HomeData;
import app.json.FieldGetter;
import json.FieldSetter;

import com.dordatix.base.model.camera.SmartZoneConfig;

public final class CorrelationIdAccessor implements FieldSetter, FieldGetter {
    public final int field;

    public CorrelationIdAccessor(int field) {
        this.field = field;
    }

    @Override
    public Object get(Object target) {
        return ((SmartZoneConfig) target).y();
    }

    @Override
    public void set(Object obj, Object obj2) {
        // 0 sets the correlation id on a push payload builder; any other index sets a HomeData
        // description.
        switch (this.field) {
            case 0:
                ((PushPayload.AbstractBuilder) obj).setCorrelationId((String) obj2);
                return;
            default:
                ((HomeData.Builder) obj).setDescription((String) obj2);
        }
    }
}
