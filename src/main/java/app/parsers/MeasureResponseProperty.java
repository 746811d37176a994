/*
 * Holds a getter and a setter. get returns a User's keychain for kind 1 and a
 * HomeMeasureResponse's homeMeasure otherwise. set ignores kind and stores an ImmutableList as a
 * HomeStatus's errors.
 */
package app.parsers;

import app.graph.units.User;
import app.home.model2.HomeStatus;
import app.json.FieldGetter;
import app.json.Accessor;

import com.dordatix.measures.home.response.HomeMeasureResponse;
import com.google.common.collect.ImmutableList;

public final class MeasureResponseProperty implements Accessor, FieldGetter {
    public final int kind;

    public MeasureResponseProperty(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object o) {
        switch (this.kind) {
            case 1:
                return ((User) o).getKeychain();
            default:
                return ((HomeMeasureResponse) o).homeMeasure();
        }
    }

    @Override
    public final void set(Object o, Object obj) {
        ((HomeStatus.Builder) o).setErrors((ImmutableList) obj);
    }
}
