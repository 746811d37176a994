package app.installer.approach;

import app.kit.ui.ViewCallbacks;

/**
 * Display a view depending on the module type (Outdoor, Indoor, Renmeren or Rain gauge)
 */


public abstract interface ApproachModuleView extends ViewCallbacks {
  /**
   * @param listener block to notify when user is ready
   */
  void setListener(ApproachModuleListener listener);


  /**
   * Expects 0 to 3, as listed in ApproachModuleFragment.
   */
  void setApproachType(int approachType);

}
