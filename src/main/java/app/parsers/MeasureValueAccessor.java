/*
 * Here kind picks only the read side. get with kind 1 returns User.isVerified() and otherwise
 * HomeMeasure.id(). set, for every kind, stores the value as a User through
 * AccountSource.Builder.setUser.
 */
package app.parsers;

import app.graph.units.User;
import app.home.model2.AccountSource;
import app.json.Accessor;
import app.json.FieldGetter;
import com.dordatix.measures.home.response.HomeMeasure;

public final class MeasureValueAccessor implements Accessor, FieldGetter {
    public final int kind;

    public MeasureValueAccessor(int i) {
        this.kind = i;
    }

    @Override
    public final Object get(Object obj) {
        switch (this.kind) {
            case 1:
                return ((User) obj).isVerified();
            default:
                return ((HomeMeasure) obj).id();
        }
    }

    @Override
    public final void set(Object obj, Object obj2) {
        ((AccountSource.Builder) obj).setUser((User) obj2);
    }
}
