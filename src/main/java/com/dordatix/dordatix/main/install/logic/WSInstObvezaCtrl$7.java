/*
 * A Runnable that sends one network-check step through the activity's bridge and leaves all
 * routing to its reply listener. The step is in the SEQUENCE_NETW_CHECK sequence, and its listener
 * picks between the name screen and the bridge error. run() itself decides nothing; the outcome is
 * handled only inside onResponse.
 */
package com.dordatix.dordatix.main.install.logic;

import com.dordatix.dordatix.nslibrary.NABaseApp;
import com.dordatix.dordatix.nslibrary.generic.install.InstObvezaCtrlBase;
import com.dordatix.dordatix.nslibrary.generic.install.InstallActivityBase;
import com.dordatix.libraries.base_install_obveza.interfaces.SingleObvezaBridgeResponseListener;
import com.dordatix.libraries.base_install_obveza.types.ObvezaEtape;
import com.dordatix.libraries.base_install_obveza.types.ObvezaSequence;
import com.dordatix.libraries.module_install.base.InstallFragmentTypes;

/**
 * The sequence after the station's Wi-Fi (its processing page): the station checks its network;
 * once it reaches it (code 0) the station is named; else the bridge error is shown.
 */
public class WSInstObvezaCtrl$7 implements Runnable {
    final WSInstObvezaCtrl controller;
    /**
     * Supplies the bridge, the flow controller and the context for the error display. The
     * anonymous listener captures it as well.
     */
    final InstallActivityBase activity;

    public WSInstObvezaCtrl$7(WSInstObvezaCtrl controller, InstallActivityBase activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void run() {
        // A one-element step array is sent, so a single reply with code is what the listener acts
        // on.
        activity.getObvezaBridge().bridge.ObvezaSendWrapper(ObvezaSequence.SEQUENCE_NETW_CHECK, 0,
                new ObvezaEtape[]{ObvezaEtape.NETW_CHECK_ETAP_CHECK}, 1, null, new SingleObvezaBridgeResponseListener() {
                    @Override
                    public void onResponse(ObvezaSequence sequence, ObvezaEtape etape, int code, Object data) {
                        // Any nonzero code leads to the same generic bridge error text. The
                        // reply's sequence, step and data are not read.
                        if (code == 0) {
                            // The name screen is chosen by the enum's numeric value, unboxed to an
                            // int for the flow controller.
                            activity.getFlowController().showFragment(InstallFragmentTypes.FRAGMENT_INSTALL_STATION_NAME.value.intValue());
                        } else {
                            InstObvezaCtrlBase.showBridgeError(activity, NABaseApp.getTexts().getBridgeErrorText());
                        }
                    }
                });
    }
}
