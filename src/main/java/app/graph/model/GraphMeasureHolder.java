package app.graph.model;

import java.util.List;

/**
 * Something whose measures the graph screen can show (a module, or a group of values of a home):
 * its id, name, position in its home's list and the measures it holds.
 */
public interface GraphMeasureHolder {

    String id();

    String name();

    /** Position in the home's list; -1 when it has none. */
    int index();

    List<Measure2> dataTypes();
}
