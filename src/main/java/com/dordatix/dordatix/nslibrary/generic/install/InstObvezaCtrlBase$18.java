package com.dordatix.dordatix.nslibrary.generic.install;

import com.dordatix.libraries.base_install_obveza.interfaces.SingleObvezaBridgeResponseListener;
import com.dordatix.libraries.base_install_obveza.types.ObvezaEtape;
import com.dordatix.libraries.base_install_obveza.types.ObvezaSequence;

/**
 * The station's answer to a Wi-Fi probe (password page): the BSSID of the network it sees (code 0),
 * none when it does not see it; any other code is a failed probe.
 */
public class InstObvezaCtrlBase$18 implements SingleObvezaBridgeResponseListener {
    final InstObvezaCtrlBase controller;
    final InstallActivityBase activity;
    final InstObvezaCtrlBase.WifiProbReponseListener listener;

    public InstObvezaCtrlBase$18(InstObvezaCtrlBase controller, InstallActivityBase activity, InstObvezaCtrlBase.WifiProbReponseListener listener) {
        this.controller = controller;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onResponse(ObvezaSequence sequence, ObvezaEtape etape, int code, Object data) {
        if (code != 0) {
            listener.onProbeFailed();
        } else if (data == null) {
            listener.onNetworkNotFound();
        } else {
            listener.onNetworkFound(String.valueOf(data));
        }
    }
}
