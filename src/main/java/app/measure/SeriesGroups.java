/*
 * Pairs two lists of series maps, stored as given without copying; the second must be passed as an
 * ArrayList.
 */
package app.measure;

import java.util.ArrayList;
import java.util.List;

public final class SeriesGroups {
    public final List<SeriesMap> seriesList;
    public final List<SeriesMap> pointList;

    public SeriesGroups(List<SeriesMap> seriesList, ArrayList<SeriesMap> pointList) {
        this.seriesList = seriesList;
        this.pointList = pointList;
    }
}
