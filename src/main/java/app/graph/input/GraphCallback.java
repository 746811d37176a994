/*
 * Extends PanelCallback with hooks for an attached AbstractGraphActivity, refresh and close, data
 * loading and updating that each take a DataCallback, measure-type selection by id, and a getter
 * for the current GraphSelection.
 */
package app.graph.input;

import app.graph.model.Measure2;
import app.graph3.GraphSelection;
import com.dordatix.graph.view.AbstractGraphActivity;

@SuppressWarnings("unused")
public interface GraphCallback extends PanelCallback {
  void onActivityAttached(final AbstractGraphActivity instance);
  void onRefresh();
  void onClose();
  void onDataUpdated(DataCallback dataCallback);
  void onDataLoaded(DataCallback dataCallback);
  void onMeasureTypeSelected(final Measure2 measure, final String id);
  GraphSelection getGraphState();
}
