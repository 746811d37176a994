/*
 * Notified with a measure id and its ordered MeasureRequest list, or with a title change.
 */
package app.graph.input;

import app.graph3.MeasureRequest;

import java.util.ArrayList;

public interface PanelCallback {
  void onItemsLoaded(final String measureId, final ArrayList<MeasureRequest> orderedMeasures);
  void onTitleChanged(final String measureId);
}
