/*
 * Receives either a failed MeasureKey2 or a ready HomeMeasureResponse for that key.
 */
package app.graph.input;

import app.measures.MeasureKey2;
import com.dordatix.measures.home.response.HomeMeasureResponse;

public interface HomeMeasureCallback {
  void onHomeError(final MeasureKey2 key);
  void onMeasureReady(final MeasureKey2 key, final HomeMeasureResponse measures);
}
