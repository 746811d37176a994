package app.graph.model;

import com.google.common.collect.ImmutableList;

import java.util.TimeZone;

/**
 * A home in the graph screen: its id, name, icon, time zone and what can be graphed in it.
 */
public abstract class GraphHome2 {

    public abstract int getDrawableIcon();

    public abstract ImmutableList<? extends GraphMeasureHolder> getGraphMeasureHolders();

    public abstract String getId();

    public abstract String getName();

    public abstract TimeZone getTimeZone();

    public final ImmutableList<? extends GraphMeasureHolder> graphMeasureHolders() {
        return getGraphMeasureHolders();
    }
}
