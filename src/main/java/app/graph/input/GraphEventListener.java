/*
 * Receives graph events: an error message, a chosen type with its NameWithAlias and scale, a
 * loaded range with graph and server times, a new GraphSelection, and the
 * GraphMeasureResultHandler to use.
 */
package app.graph.input;

import app.graph.model.Measure2;
import app.graph3.GraphSelection;
import app.graph3.NameWithAlias;
import com.dordatix.measures.MeasureScale;

public interface GraphEventListener {

    void onErrorMessage(String message);
    void onTypeSelected(NameWithAlias name, Measure2 dataType, MeasureScale dayScale);
    void onRangeLoaded(NameWithAlias nameWithAlias, Measure2 dataType, MeasureScale dayScale, long currentGraphTime, long serverTime);
    void onStateChanged(GraphSelection graphSelection1);
    void onCallbackSet(GraphMeasureResultHandler handler);
}
