package com.dordatix.libraries.base_install_obveza;

import java.lang.ref.WeakReference;

public class ObvezaBridgeFacade {

    /**
     * Instance Properties
     */

    public ObvezaBridge bridge;

    ///////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////

    public ObvezaBridgeFacade(ObvezaBridge bridge) {
        this.bridge = bridge;
    }


    public final void setListener(ObvezaBridge.ObvezaBridgeListener listener) {
        this.bridge.executor().listenerRef = new WeakReference<>(listener);
    }
}
