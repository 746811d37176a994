/*
 * Holds a getter and a setter. get ignores kind and returns a HomeStatus's errors. set writes an
 * ImmutableList of identity keys into User.Builder for kind 1 and a String id into
 * ModuleMeasure.Builder for other kinds, including the 0 used by StatusErrorsParser.
 */
package app.parsers;

import app.graph.units.User;
import app.home.model2.HomeStatus;
import app.json.FieldGetter;
import app.json.Accessor;

import com.dordatix.measures.home.response.ModuleMeasure;
import com.google.common.collect.ImmutableList;

public final class ModuleListProperty implements FieldGetter, Accessor {
    public final int kind;

    public ModuleListProperty(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object o) {
        return ((HomeStatus) o).getErrors();
    }

    @Override
    public final void set(Object o, Object obj) {
        switch (this.kind) {
            case 1:
                ((User.Builder) o).setIdentityKeys((ImmutableList) obj);
                return;
            default:
                ((ModuleMeasure.Builder) o).id((String) obj);
                return;
        }
    }
}
