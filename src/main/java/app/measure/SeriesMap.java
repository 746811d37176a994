/*
 * Maps field names to point lists; adding an existing name replaces its earlier list.
 */
package app.measure;

import java.util.HashMap;
import java.util.List;

public final class SeriesMap {
    public final HashMap byName = new HashMap<>();

    public void addSeries(String key, List<SeriesPoint> series) {
        byName.put(key, series);
    }
}
