/*
 * View callbacks for the reset-duration screen: skipped install check, success, and failure.
 */
package device.embeddedreset;

import app.kit.ui.ViewCallbacks;

public interface ResetDurationView extends ViewCallbacks {

    void onInstallCheckSkipped();

    void showSuccess();

    void showFailure();
}
