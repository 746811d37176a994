package com.dordatix.libraries.base_install_obveza.interfaces;

import com.dordatix.libraries.base_install_obveza.types.ObvezaEtape;
import com.dordatix.libraries.base_install_obveza.types.ObvezaSequence;

/**
 * Receives the bridge's answers to one request: the sequence and step it belongs to, the status
 * code (0 = success) and the data. The two sub-interfaces say whether the listener stays set
 * afterwards.
 */
public interface ObvezaBridgeResponseListenerBase {
    void onResponse(ObvezaSequence obvezaSequence, ObvezaEtape obvezaEtape, int code, Object data);
}
