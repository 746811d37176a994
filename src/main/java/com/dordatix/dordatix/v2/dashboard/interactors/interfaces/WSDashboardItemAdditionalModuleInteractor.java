/*
 * Declares an interactor typed on WSDashIndoorModelAdditional whose select and toggle calls both
 * take a module id rather than a device id.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.interfaces;

import com.dordatix.libraries.module_install.install.interactors.BaseInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.indoor.WSDashIndoorModelAdditional;

public interface WSDashboardItemAdditionalModuleInteractor extends BaseInteractor<WSDashIndoorModelAdditional> {
    void selectAdditionalModule(String moduleId);

    void toggleAdditionalModule(String moduleId);
}
