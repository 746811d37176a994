/*
 * Listener for measure events: a series request for a graph position over a start and end time
 * with type, scale and alias, a title update per position, a change of range end time, and an
 * event selection.
 */
package app.graph.input;

import app.graph.model.Measure2;
import app.graph3.GraphMeasures;
import com.dordatix.measures.MeasureScale;

public interface MeasureEventListener {
    void onSeriesRequested(final int graphPosition, final long rangeStartTime, final long rangeEndTime, final Measure2 typeToMeasure, final MeasureScale measureScale, final String measureAlias);

    void onTitleUpdated(final int graphPosition, final String measureAlias);

    void onTimeRangeChanged(final String measureAlias, final Measure2 dataType, final long endTime);

    void onEventSelected(GraphMeasures item);
}
