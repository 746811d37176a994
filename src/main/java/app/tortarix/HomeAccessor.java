/*
 * Accessor whose get is chosen by the index and whose set ignores it.
 */
package app.tortarix;

import app.home.model.HomeData;
import app.json.FieldGetter;
import json.FieldSetter;

import com.dordatix.base.model.camera.SmartZoneConfig;

public final class HomeAccessor implements FieldGetter, FieldSetter {
    public final int field;

    public HomeAccessor(int field) {
        this.field = field;
    }

    @Override
    public Object get(Object target) {
        // 0 reads the payload's home; any other index reads a HomeData location.
        switch (this.field) {
            case 0:
                return ((PushPayload) target).getHome();
            default:
                return ((HomeData) target).getLocation();
        }
    }

    /**
     * Always writes y on a SmartZoneConfig builder, as an Integer.
     */
    @Override
    public void set(Object obj, Object obj2) {
        ((SmartZoneConfig.Builder) obj).setY((Integer) obj2);
    }
}
