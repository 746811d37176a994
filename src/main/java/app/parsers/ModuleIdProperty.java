/*
 * Holds a getter and a setter. get returns a User's identity keys for kind 1 and a ModuleMeasure's
 * id otherwise. set ignores kind and writes a String id into HomeData.Builder, which is how
 * MeasureParser uses kind 0.
 */
package app.parsers;

import app.graph.units.User;
import app.home.model.HomeData;
import app.json.Accessor;
import app.json.FieldGetter;

import com.dordatix.measures.home.response.ModuleMeasure;

public final class ModuleIdProperty implements Accessor, FieldGetter {
    public final int kind;

    public ModuleIdProperty(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object o) {
        switch (this.kind) {
            case 1:
                return ((User) o).getIdentityKeys();
            default:
                return ((ModuleMeasure) o).id();
        }
    }

    @Override
    public final void set(Object o, Object obj) {
        ((HomeData.Builder) o).setId((String) obj);
    }
}
