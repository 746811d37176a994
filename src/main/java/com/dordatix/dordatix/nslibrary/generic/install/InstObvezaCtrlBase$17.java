package com.dordatix.dordatix.nslibrary.generic.install;

import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.libraries.base_install_obveza.interfaces.SingleObvezaBridgeResponseListener;
import com.dordatix.libraries.base_install_obveza.types.ObvezaEtape;
import com.dordatix.libraries.base_install_obveza.types.ObvezaSequence;

/**
 * The station's answer to the static address it was sent (static address page): once set (code 0)
 * the installation goes on with the station's configuration; else the bridge error is shown.
 */
public class InstObvezaCtrlBase$17 implements SingleObvezaBridgeResponseListener {
    final InstObvezaCtrlBase controller;
    final InstallActivityBase activity;

    public InstObvezaCtrlBase$17(InstObvezaCtrlBase controller, InstallActivityBase activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void onResponse(ObvezaSequence sequence, ObvezaEtape etape, int code, Object data) {
        if (code == 0) {
            controller.checkStationConfiguration(activity);
        } else {
            InstObvezaCtrlBase.showBridgeError(activity, NABaseApp.getTexts().getBridgeErrorText());
        }
    }
}
