/*
 * View contract that adds a reset-prompt display to the shared view callbacks.
 */
package app.device.reset;

import app.kit.ui.ViewCallbacks;

public interface DeviceResetView extends ViewCallbacks {
    void showResetPrompt();
}
