/*
 * A setter alone, mirroring ModuleBridgeGetter's kinds. It writes an ImmutableList of values into
 * HomeData.Builder for kind 0, an email into User.Builder for kind 1, and a bridge id into
 * ModuleMeasure.Builder otherwise.
 */
package app.parsers;

import app.graph.units.User;
import app.home.model.HomeData;
import app.json.Accessor;

import com.dordatix.measures.home.response.ModuleMeasure;
import com.google.common.collect.ImmutableList;

public final class ModuleBridgeProperty implements Accessor {
    public final int kind;

    public ModuleBridgeProperty(int kind) {
        this.kind = kind;
    }

    @Override
    public final void set(Object o, Object obj) {
        switch (this.kind) {
            case 0:
                ((HomeData.Builder) o).setValues((ImmutableList) obj);
                return;
            case 1:
                ((User.Builder) o).setEmail((String) obj);
                return;
            default:
                ((ModuleMeasure.Builder) o).bridgeId((String) obj);
                return;
        }
    }
}
