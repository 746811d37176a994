/*
 * Contract through which HardwareOutroBlock hands itself to its view as callback.
 */
package installer.hardware;

import app.kit.ui.ViewCallbacks;

public interface HardwareOutroView extends ViewCallbacks {
    // injection event handler
    void setListener(HardwareOutroCallback listener);
}
