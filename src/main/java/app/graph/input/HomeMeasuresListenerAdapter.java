/*
 * Bridges MeasuresManager.HomeMeasuresListener to a HomeMeasureCallback, forwarding each event
 * unchanged except errors. On error the ApiError is dropped and only the key is passed on, so the
 * callback cannot tell one failure kind from another.
 */
package app.graph.input;

import api.error.ApiError;
import app.measures.MeasureKey2;
import com.dordatix.measures.MeasuresManager;
import com.dordatix.measures.home.response.HomeMeasureResponse;

public final class HomeMeasuresListenerAdapter implements MeasuresManager.HomeMeasuresListener {
  public final HomeMeasureCallback listener;
  public HomeMeasuresListenerAdapter(final HomeMeasureCallback listener) {
    this.listener = listener;
  }
  @Override
  public final void onMeasureError(final MeasureKey2 key, final ApiError error) {
    listener.onHomeError(key);
  }

  @Override
  public final void onMeasureReady(final MeasureKey2 request, final HomeMeasureResponse response) {
    listener.onMeasureReady(request, response);
  }
}
