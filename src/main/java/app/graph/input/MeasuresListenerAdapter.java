/*
 * Adapts MeasuresManager.MeasuresListener to a MeasureCallback. Ready events pass straight
 * through, while error events drop the ApiError and forward only the key to onKeyError.
 */
package app.graph.input;

import api.error.ApiError;
import com.dordatix.measures.Measure;
import com.dordatix.measures.MeasureKey;
import com.dordatix.measures.MeasuresManager;

import java.util.List;

public final class MeasuresListenerAdapter implements MeasuresManager.MeasuresListener {

  public final MeasureCallback listener;


  public MeasuresListenerAdapter(final MeasureCallback listener) {
    this.listener = listener;
  }

  @Override
  public final void onMeasureError(final MeasureKey key, final ApiError error) {
    listener.onKeyError(key);
  }

  @Override
  public final void onMeasureReady(final MeasureKey key, final List<Measure> measures) {
    listener.onMeasureReady(key, measures);
  }
}
