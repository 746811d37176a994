package app.graph.model;

import com.dordatix.measures.MeasureScale;

/**
 * A measure drawn together with a graph's main measure over a range of scales (for example the
 * gusts with the wind), possibly replacing the main measure.
 */
public abstract class BaseGraphExtraDataType {

    public abstract Measure2 getMeasureType();

    /** Null when the extra measure has no secondary measure. */
    public abstract Measure2 getSecondaryMeasureType();

    public abstract MeasureScale getFromScale();

    public abstract MeasureScale getUntilScale();

    /** Whether the main measure is hidden while this one is shown. */
    public abstract boolean isHideBaseType();

    /** Whether this measure must be fetched with its own request. */
    public abstract Boolean getPerformRequest();
}
