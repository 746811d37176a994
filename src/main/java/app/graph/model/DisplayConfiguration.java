package app.graph.model;

import com.google.common.collect.ImmutableList;

/**
 * How the graph draws one measure: line type, legend, color and the extra measures drawn with it.
 */
public abstract class DisplayConfiguration {

    public abstract int getLegend();

    public abstract ImmutableList<BaseGraphExtraDataType> getExtraDataTypes();

    public abstract LineType getGraphType();

    public abstract int getColor();

    /** Marks the measure's data to be requested again. */
    public abstract void performRequest();

    public abstract Boolean getPerformRequest();

    public final LineType lineType() {
        return getGraphType();
    }

    public final void refresh() {
        performRequest();
    }

    /**
     * A display configuration drawn as a line, with no legend, no extra data types and no request
     * per module; callers set the color and what else differs (app.weather2.DashboardStateBuilder).
     */
    public static GraphDataTypeConfig.GraphDataTypeConfigBuilder builder() {
        return new GraphDataTypeConfig.GraphDataTypeConfigBuilder()
                .setLineType(LineType.Line)
                .setLegend(0)
                .setColor(0)
                .setExtraDataTypes(com.google.common.collect.ImmutableList.of())
                .setPerformRequest(false);
    }

    public abstract static class DisplayConfigurationBuilder {
    }
}
