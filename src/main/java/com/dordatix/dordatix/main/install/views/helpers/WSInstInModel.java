/*
 * Serializable install input model that adds a mode, station or module, to InstInModel.
 */
package com.dordatix.dordatix.main.install.views.helpers;

import com.dordatix.libraries.base_install.install.types.InstInModel;

import java.io.Serializable;

public class WSInstInModel extends InstInModel implements Serializable {
    /**
     * Defaults to station mode unless a caller sets module mode.
     */
    public EInstallModes installMode = EInstallModes.eStationMode;

    public enum EInstallModes {
        eStationMode,
        eModuleMode
    }
}
