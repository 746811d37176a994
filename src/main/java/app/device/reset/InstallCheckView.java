/*
 * View contract that signals the end of an install check; the skipped notification defaults to
 * doing nothing.
 */
package app.device.reset;

import app.kit.ui.ViewCallbacks;

public interface InstallCheckView extends ViewCallbacks {
    default void onInstallCheckSkipped() {
    }

    void onInstallCheckDone();
}
