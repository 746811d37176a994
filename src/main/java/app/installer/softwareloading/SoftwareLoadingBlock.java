/*
 * Activation step bound to SoftwareLoadingView: on start it runs the base start, hands the
 * inherited view a holder pointing back to this block, then calls next() at once with no user
 * input in between.
 */
package app.installer.softwareloading;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

import activation.ActivationStep;

public final class SoftwareLoadingBlock extends ActivationStep<SoftwareLoadingView> {

   public final BlockHolder holder = new BlockHolder(this);

   @Override
   public final Class<SoftwareLoadingView> getViewClass() {
      return SoftwareLoadingView.class;
   }

   @Override
   public final void start()
         throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
      super.start();
      this.view.setHolder(this.holder);
      next();
   }
}
