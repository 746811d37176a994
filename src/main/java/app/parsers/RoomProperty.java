package app.parsers;

import app.graph.units.User;
import app.home.model.HomeData;
import app.home.model2.HomeStatus;
import app.json.Accessor;
import app.json.FieldGetter;

import com.dordatix.measures.home.response.HomeMeasure;

/**
 * get: kind 1 reads the User key, other kinds HomeMeasure rooms. set always stores the HomeStatus
 * home.
 */
public final class RoomProperty implements Accessor, FieldGetter {
    public final int kind;

    public RoomProperty(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object o) {
        switch (this.kind) {
            case 1:
                return ((User) o).getKey();
            default:
                return ((HomeMeasure) o).rooms();
        }
    }

    @Override
    public final void set(Object o, Object obj) {
        ((HomeStatus.Builder) o).setHome((HomeData) obj);
    }
}
