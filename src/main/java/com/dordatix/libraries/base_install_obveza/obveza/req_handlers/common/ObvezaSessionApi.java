/*
 * Attaches itself to the facade as a bridge listener as soon as it is constructed. The disconnect
 * and error callbacks do nothing, and onSequence returns false for every sequence.
 */
package com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common;

import com.dordatix.libraries.base_install_obveza.ObvezaBridge;
import com.dordatix.libraries.base_install_obveza.ObvezaBridgeFacade;
import com.dordatix.libraries.base_install_obveza.types.ObvezaSequence;

public class ObvezaSessionApi implements ObvezaBridge.ObvezaBridgeListener {
    public ObvezaBridgeFacade facade;

    public interface RestartSessionListener {
        void onRestart();
    }

    public ObvezaSessionApi(ObvezaBridgeFacade _facade) {
        this.facade = _facade;
        // facade is assigned before registering, so it is already set if the bridge calls back
        // right away.
        _facade.addBridgeListener(this);
    }

    @Override
    public final void onDisconnected() {
    }

    @Override
    public final void onError(Exception exception) {
    }

    @Override
    public final boolean onSequence(int _nbBytes, ObvezaSequence _obvezaSequence) {
        // Returns false whatever the byte count or sequence.
        return false;
    }
}
