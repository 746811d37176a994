/*
 * Lets a presenter give its battery-insertion view a callback and a device type code.
 */
package app.ui.clicks2;

import app.kit.ui.ViewCallbacks;

public interface InsertBatteryView extends ViewCallbacks {
    void setPresenter(ChallengeCallback insertBatteryPresenter);

    void setDeviceType(int i);
}
