/*
 * Declares an interactor typed on WSDashOutdoorModelRenmeren with two calls, select and toggle,
 * each taking the same string id.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.interfaces;

import com.dordatix.libraries.module_install.install.interactors.BaseInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.outdoor.WSDashOutdoorModelRenmeren;

public interface WSDashOutdoorModelRenmerenInteractor extends BaseInteractor<WSDashOutdoorModelRenmeren> {
    void selectRenmeren(String id);

    void toggleRenmeren(String id);
}
