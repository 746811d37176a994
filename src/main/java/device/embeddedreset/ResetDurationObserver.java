/*
 * View callbacks for the reset-duration flow that signal when the reset is complete.
 */
package device.embeddedreset;

import app.kit.ui.ViewCallbacks;

public interface ResetDurationObserver extends ViewCallbacks {

    void onResetComplete();
}
