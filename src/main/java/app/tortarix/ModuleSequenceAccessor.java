/*
 * Accessor whose get picks a property by index and whose set ignores it.
 */
package app.tortarix;

import app.home.model.HomeData;
import app.json.FieldGetter;
import json.FieldSetter;

import com.dordatix.base.model.camera.SmartZoneConfig;

public final class ModuleSequenceAccessor implements FieldGetter, FieldSetter {
    public final int field;

    public ModuleSequenceAccessor(int field) {
        this.field = field;
    }

    @Override
    public Object get(Object target) {
        // 0 reads the payload correlation id; any other index reads the HomeData description.
        switch (this.field) {
            case 0:
                return ((PushPayload) target).getCorrelationId();
            default:
                return ((HomeData) target).getDescription();
        }
    }

    /**
     * Always writes width on a SmartZoneConfig builder.
     */
    @Override
    public void set(Object obj, Object obj2) {
        ((SmartZoneConfig.Builder) obj).setWidth((Integer) obj2);
    }
}
