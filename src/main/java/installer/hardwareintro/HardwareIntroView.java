/*
 * View contract for the hardware introduction step, through which the step registers itself as
 * listener.
 */
package installer.hardwareintro;

import app.kit.ui.ViewCallbacks;

public interface HardwareIntroView extends ViewCallbacks {
    void setListener(HardwareIntroListener listener);
}
