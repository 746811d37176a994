/*
 * Declares an interactor typed on WSDashOutdoorModelCyvilor with two calls, select and toggle,
 * each taking the same string id.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.interfaces;

import com.dordatix.libraries.module_install.install.interactors.BaseInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelCyvilor;

public interface WSDashOutdoorCyvilorInteractor extends BaseInteractor<WSDashOutdoorModelCyvilor> {
    void selectCyvilor(String id);

    void toggleCyvilor(String id);
}
