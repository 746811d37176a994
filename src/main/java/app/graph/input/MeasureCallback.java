/*
 * Deprecated callback reporting either a failed MeasureKey or the ready list of Measure values for
 * it.
 */
package app.graph.input;

import com.dordatix.measures.Measure;
import com.dordatix.measures.MeasureKey;

import java.util.List;

@Deprecated
public interface MeasureCallback {
  void onKeyError(final MeasureKey key);

  void onMeasureReady(final MeasureKey key, final List<Measure> measures);
}
