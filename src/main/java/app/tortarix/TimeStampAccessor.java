/*
 * Accessor whose set ignores the index while get picks a property by it.
 */
package app.tortarix;

import app.home.model.HomeData;
import app.json.FieldGetter;
import json.FieldSetter;
import app.graph.units.User;

import com.dordatix.measures.home.response.ModuleMeasure;

public final class TimeStampAccessor implements FieldSetter, FieldGetter {
    public final int field;

    public TimeStampAccessor(int field) {
        this.field = field;
    }

    @Override
    public Object get(Object target) {
        // 1 reads HomeData schedules, 2 user units, and any other value, 0 included, a module
        // measure's measures.
        switch (this.field) {
            case 1:
                return ((HomeData) target).getSchedules();
            case 2:
                return ((User) target).getUnits();
            default:
                return ((ModuleMeasure) target).measures();
        }
    }

    /**
     * Always sets the payload timestamp; the payload builder rejects a null value.
     */
    @Override
    public void set(Object obj, Object obj2) {
        ((PushPayload.AbstractBuilder) obj).setTimeStamp((Long) obj2);
    }
}
