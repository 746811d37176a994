package station.widget;

import com.dordatix.dordatix.dashboard.renmeren.RenmerenMeasureView;

public interface RenmerenMeasureListener {
  /**
   * Callback that receives an RenmerenMeasureView to work with.
   */
  void onMeasureView(RenmerenMeasureView measureView);
}
