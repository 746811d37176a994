/*
 * Activation step bound to DeviceSetupView. Its setup runs the base setup, submits a TaskRunnable
 * for this step with argument 0 to taskRunner, and then calls goNext at once without waiting for
 * that task.
 */
package app.task;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

import activation.ActivationStep;

public final class DeviceSetupBlock extends ActivationStep<DeviceSetupView> {

      @Override
      public final Class<DeviceSetupView> getViewType() {
            return DeviceSetupView.class;
      }
      @Override
      public final void setup() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
            super.setup();
            taskRunner.submit(new TaskRunnable(this, 0));
            this.goNext();
      }
}
