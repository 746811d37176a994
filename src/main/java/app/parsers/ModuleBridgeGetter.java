/*
 * A getter alone: returns a HomeData's values for kind 0, a User's email for kind 1, or a
 * ModuleMeasure's bridge id for other kinds.
 */
package app.parsers;

import app.graph.units.User;
import app.home.model.HomeData;
import app.json.FieldGetter;

import com.dordatix.measures.home.response.ModuleMeasure;

public final class ModuleBridgeGetter implements FieldGetter {
    public final int kind;

    public ModuleBridgeGetter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object o) {
        switch (this.kind) {
            case 0:
                return ((HomeData) o).getValues();
            case 1:
                return ((User) o).getEmail();
            default:
                return ((ModuleMeasure) o).bridgeId();
        }
    }
}
