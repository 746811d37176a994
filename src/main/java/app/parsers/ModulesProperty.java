/*
 * Holds a getter and a setter. get returns a User's app telemetry for kind 1 and a HomeMeasure's
 * modules otherwise. set ignores kind and stores an ImmutableList as a ReadOnlyDevices.Builder's
 * modules.
 */
package app.parsers;

import app.graph.units.User;
import app.home.model2.ReadOnlyDevices;
import app.json.Accessor;
import app.json.FieldGetter;

import com.dordatix.measures.home.response.HomeMeasure;
import com.google.common.collect.ImmutableList;

public final class ModulesProperty implements Accessor, FieldGetter {
    public final int kind;

    public ModulesProperty(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(Object o) {
        switch (this.kind) {
            case 1:
                return ((User) o).getAppTelemetry();
            default:
                return ((HomeMeasure) o).modules();
        }
    }

    @Override
    public final void set(Object o, Object obj) {
        ((ReadOnlyDevices.Builder) o).setModules((ImmutableList) obj);
    }
}
