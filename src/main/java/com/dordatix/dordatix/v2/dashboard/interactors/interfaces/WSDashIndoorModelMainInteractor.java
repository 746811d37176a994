/*
 * Declares an interactor typed on WSDashIndoorModelMain, with one call that selects by device id.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.interfaces;

import com.dordatix.libraries.module_install.install.interactors.BaseInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.indoor.WSDashIndoorModelMain;

public interface WSDashIndoorModelMainInteractor extends BaseInteractor<WSDashIndoorModelMain> {
    void selectIndoorMain(String deviceId);
}
