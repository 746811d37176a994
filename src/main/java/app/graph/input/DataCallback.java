/*
 * Extends SettingsCallback with two notifications: one for loaded GraphTypeListItem series and one
 * for loaded StringPair points.
 */
package app.graph.input;

import app.graph3.GraphTypeListItem;
import app.graph3.StringPair;

import java.util.ArrayList;

public interface DataCallback extends SettingsCallback {
  void onDataSeriesLoaded(final ArrayList<GraphTypeListItem> seriesItems);
    void onDataPointsLoaded(final ArrayList<StringPair> pointItems);
}
