/*
 * View contract for the device setup step, adding a single setup-done callback.
 */
package app.task;

import app.kit.ui.ViewCallbacks;

public interface DeviceSetupView extends ViewCallbacks {
      void onDeviceSetupDone();
}
