package app.installer.approach;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import activation.ActivationStep;

import java.lang.reflect.InvocationTargetException;

/**
 * Block in charge of showing the approach for the module type given by {@link #approachType}
 */

public final class ApproachModuleBlock extends ActivationStep<ApproachModuleView> implements ApproachModuleListener {

  /**
   * Returns the view interface this block binds to, not a readiness flag.
   */
  @Override
  public Class<ApproachModuleView> isReady() {
    return ApproachModuleView.class;
  }


  @Override
  public void bindBlock() throws MissingBlockViewsException,
      NoSuchMethodException,
      InvocationTargetException {
    // The parent bind must run first so that view is set before it is used below.
    super.bindBlock();
    view.setListener(this);
    view.setApproachType(approachType);
  }

  /**
   * Type of approach to show
   * see {@link ApproachModuleFragment} for types
   */
  public int approachType;

}
