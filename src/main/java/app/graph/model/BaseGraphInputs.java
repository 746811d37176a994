package app.graph.model;

import com.google.common.collect.ImmutableList;

/**
 * What the graph screen is drawn from: the homes and their modules, the preferences of the graph,
 * demo mode and the measures API generation. GraphInputs is the value class.
 */
public abstract class BaseGraphInputs {

    public abstract ImmutableList<GraphHome2> getGraphHomes();

    public abstract GraphPreferences getGraphPreferences();

    public abstract Boolean isDemoMode();

    /**
     * True when the graphs read the older measures API.
     */
    @Deprecated
    public abstract Boolean getUseLegacyMeasuresApi();

    public final GraphPreferences graphPreferences() {
        return getGraphPreferences();
    }

    public final ImmutableList<GraphHome2> graphHomes() {
        return getGraphHomes();
    }

    public final Boolean useLegacyMeasuresApi() {
        return getUseLegacyMeasuresApi();
    }
}
