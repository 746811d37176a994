package com.dordatix.libraries.base_install_obveza;

import com.dordatix.libraries.base_install_obveza.interfaces.ObvezaBridgeResponseListenerBase;
import com.dordatix.libraries.base_install_obveza.interfaces.SingleObvezaBridgeResponseListener;
import com.dordatix.libraries.base_install_obveza.types.ObvezaEtape;
import com.dordatix.libraries.base_install_obveza.types.ObvezaSequence;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ObvezaBridgeFacade {

    /**
     * Instance Properties
     */

    public ObvezaBridge bridge;
    /** The same bridge, under the names the install screens read it by. */
    public final ObvezaBridge obvezaBridge;
    public final ObvezaBridge obveza;
    public final ObvezaBridge jniBlePairCtrl;

    ///////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////

    public ObvezaBridgeFacade(ObvezaBridge bridge) {
        this.bridge = bridge;
        this.obvezaBridge = bridge;
        this.obveza = bridge;
        this.jniBlePairCtrl = bridge;
    }

    /** Listeners told of the bridge's events (besides the one set by setListener). */
    public final void addListener(ObvezaBridge.ObvezaBridgeListener listener) {
        this.bridge.executor().listeners.add(listener);
    }

    public final void addBridgeListener(ObvezaBridge.ObvezaBridgeListener listener) {
        addListener(listener);
    }

    /**
     * Takes the answers the station sends without a request of its own (the open-session
     * elements, one per answer) until another request is sent.
     */
    public final void registerMultiListener(ObvezaBridgeResponseListenerBase listener) {
        this.bridge.executor().responseListener = listener;
    }

    /**
     * Starts the Obveza exchange with the station: a ping, whose one answer (code 0) says the
     * bridge runs.
     */
    public final void startSequence(SingleObvezaBridgeResponseListener listener) {
        this.bridge.ObvezaSendWrapper(ObvezaSequence.SEQUENCE_PING, 0,
                new ObvezaEtape[]{ObvezaEtape.PING_ETAP_PING}, 1, null, listener);
    }

    /** Starts the native IAP link again after cleanJNIPeripheralRessources. */
    public final void reinitialize(boolean usePing) {
        this.bridge.initializeObvezaIAP(usePing);
    }

    /** Accepts the module found by the search (its MAC), then closes the search stages. */
    public final void acceptModule(String mac, ObvezaBridgeResponseListenerBase listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("module_mac", mac);
        this.bridge.ObvezaSendWrapper(ObvezaSequence.SEQUENCE_MODULES_ACCEPT, 0,
                new ObvezaEtape[]{ObvezaEtape.MODULES_SEARCH_ETAP_ACCEPT, ObvezaEtape.MODULES_SEARCH_ETAP_CLOSE}, 1,
                params, listener);
    }

    /** Dissociates the station's module of this rank. */
    public final void removeModule(int rank, ObvezaBridgeResponseListenerBase listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("module_rank", rank);
        this.bridge.ObvezaSendWrapper(ObvezaSequence.SEQUENCE_MODULES_DISSOCIATE, 0,
                new ObvezaEtape[]{ObvezaEtape.MODULES_DISSOCIATE_ETAP}, 1, params, listener);
    }


    public final void setListener(ObvezaBridge.ObvezaBridgeListener listener) {
        this.bridge.executor().listenerRef = new WeakReference<>(listener);
    }
}
