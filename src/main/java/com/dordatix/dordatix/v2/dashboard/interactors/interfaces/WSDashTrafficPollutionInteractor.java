/*
 * Declares an interactor typed on WSDashOutdoorModelTrafficPollution, with a select call that
 * takes a string id and no toggle call.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.interfaces;

import com.dordatix.libraries.module_install.install.interactors.BaseInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelTrafficPollution;

public interface WSDashTrafficPollutionInteractor extends BaseInteractor<WSDashOutdoorModelTrafficPollution> {
    void selectTrafficPollution(String id);
}
