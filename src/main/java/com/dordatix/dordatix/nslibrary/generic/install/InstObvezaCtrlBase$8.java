package com.dordatix.dordatix.nslibrary.generic.install;

import com.dordatix.libraries.base_install_obveza.types.ObvezaEtape;
import com.dordatix.libraries.base_install_obveza.types.ObvezaSequence;

/**
 * The pairing sequence (the page after the paired station's page): the station opens its session
 * and gives its MAC address first, which pairListener takes.
 */
public class InstObvezaCtrlBase$8 implements Runnable {
    final InstObvezaCtrlBase controller;
    final InstallActivityBase activity;
    final String callerTag;
    final InstObvezaCtrlBase$38 pairListener;

    public InstObvezaCtrlBase$8(InstObvezaCtrlBase controller, InstallActivityBase activity, String callerTag, InstObvezaCtrlBase$38 pairListener) {
        this.controller = controller;
        this.activity = activity;
        this.callerTag = callerTag;
        this.pairListener = pairListener;
    }

    @Override
    public void run() {
        activity.getObvezaBridge().bridge.ObvezaSendWrapper(ObvezaSequence.SEQUENCE_OPEN_SESSION, 0,
                new ObvezaEtape[]{ObvezaEtape.OPEN_SESSION_ETAP_DBLIB_IE_MACADDRESS}, 1, null, pairListener);
    }
}
