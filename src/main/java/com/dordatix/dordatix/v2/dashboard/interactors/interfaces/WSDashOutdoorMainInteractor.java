/*
 * Declares an interactor typed on WSDashOutdoorModelMain whose select and toggle calls both take a
 * device id.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.interfaces;

import com.dordatix.libraries.module_install.install.interactors.BaseInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelMain;

public interface WSDashOutdoorMainInteractor extends BaseInteractor<WSDashOutdoorModelMain> {
    void selectOutdoorMain(String deviceId);

    void toggleOutdoorMain(String deviceId);
}
