/*
 * Here kind picks only the write side. get always returns AccountSource.isActive(). set with kind
 * 1 passes a Boolean to User.Builder.setActive, and any other kind passes an ImmutableList to
 * HomeMeasure.Builder.modules. A target of the wrong type makes the cast throw ClassCastException.
 */
package app.parsers;

import app.graph.units.User;
import app.home.model2.AccountSource;
import app.json.Accessor;
import app.json.FieldGetter;
import com.dordatix.measures.home.response.HomeMeasure;
import com.google.common.collect.ImmutableList;

public final class ModuleAccessor implements FieldGetter, Accessor {
    public final int kind;

    public ModuleAccessor(int i) {
        this.kind = i;
    }

    @Override
    public final Object get(Object obj) {
        return ((AccountSource) obj).isActive();
    }

    @Override
    public final void set(Object obj, Object obj2) {
        switch (this.kind) {
            case 1:
                ((User.Builder) obj).setActive((Boolean) obj2);
                return;
            default:
                ((HomeMeasure.Builder) obj).modules((ImmutableList) obj2);
                return;
        }
    }
}
