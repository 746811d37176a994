package app.kit.graph;

import graphview.GraphView2;
import android.os.Handler;

import app.graph.model.Measure2;
import app.graph3.GraphMeasures;

import com.dordatix.graph.view.SurfaceListener;

import java.util.Set;
import java.util.TimeZone;

/**
 * Contract for a graph screen: visibility and enablement control, data, source, style and time
 * zone setters, point highlighting, and start, stop, pause and resume lifecycle calls.
 */
public interface GraphScreen {
    void clear();

    void disable();

    void enable();

    void hide();

    void pause();

    void refresh();

    void release();

    void reset();

    void resume();

    void setData(GraphView2 graphView2);

    void setSources(Set<GraphMeasures> set);

    void setStyle(SurfaceListener surfaceListener);

    void setTimeZone(TimeZone timeZone);

    void setViewHandler(Handler handler);

    void show();

    void showPoint(long timestamp, Measure2 measure, String label);

    void start();

    void stop();

    /** Range selection of the graph: the whole visible range, or none. */
    void selectAll();

    void deselectAll();

    /** Readies the surface for the measures about to be requested. */
    void prepareRequest();
}
