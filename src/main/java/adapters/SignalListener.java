/*
 * Callback contract for a loader, notified per added cursor entry, when measure requests and
 * display state are loaded, and on completion.
 */
package adapters;

import java.util.ArrayList;

import app.graph3.CursorList;
import app.graph3.GraphDisplayState;
import app.graph3.MeasureRequest;

public interface SignalListener {

    void onComplete();

    void onEntryAdded(CursorList cursorList);

    void onEntriesLoaded(ArrayList<MeasureRequest> measureRequests, GraphDisplayState graphDisplayState);

}
