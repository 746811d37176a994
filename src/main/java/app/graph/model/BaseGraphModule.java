package app.graph.model;

import java.util.List;

/**
 * A module shown in the graph screen: its id, name, icon and the measures it can graph; the
 * bridge id names the station of a module, null for a station itself.
 */
public abstract class BaseGraphModule {

    public abstract String getBridgeId();

    public abstract List<Measure2> getDataTypes();

    public abstract int getDrawableIcon();

    public abstract String getId();

    public abstract String getName();

    public abstract static class BaseGraphModuleBuilder {
    }
}
