/*
 * Declares an interactor typed on WSDashIndoorModelMap, with one call that selects by device id.
 */
package com.dordatix.dordatix.v2.dashboard.interactors.interfaces;

import com.dordatix.libraries.module_install.install.interactors.BaseInteractor;
import com.dordatix.dordatix.v2.dashboard.interactors.models.indoor.WSDashIndoorModelMap;

public interface WSDashIndoorModelMapInteractor extends BaseInteractor<WSDashIndoorModelMap> {
    void selectIndoorMap(String deviceId);
}
