/*
 * Activation step for the touch station page: after the base start it registers itself as the
 * view's TouchStationListener, so the button and readiness check reach it.
 */
package app.installer.touchstation;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

import activation.ActivationStep;

public final class TouchStationBlock
        extends ActivationStep<TouchStationView> implements TouchStationListener {

   @Override
   public final Class<TouchStationView> getViewClass() {
      return TouchStationView.class;
   }

   @Override
   public final void start()
         throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
      super.start();
      view.setListener(this);
   }
}
