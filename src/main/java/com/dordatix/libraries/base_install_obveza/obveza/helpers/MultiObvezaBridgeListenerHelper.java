package com.dordatix.libraries.base_install_obveza.obveza.helpers;

import com.dordatix.libraries.base_install_obveza.interfaces.ObvezaBridgeResponseListener;
import com.dordatix.libraries.base_install_obveza.obveza.responses.types.ObvezaGenericResponseData;
import com.dordatix.libraries.base_install_obveza.types.ObvezaEtape;
import com.dordatix.libraries.base_install_obveza.types.ObvezaSequence;

/**
 * Bundles the four bridge callback arguments into a single ObvezaGenericResponseData, so
 * subclasses implement only onResponse; the bridge method is final.
 */
public abstract class MultiObvezaBridgeListenerHelper
implements ObvezaBridgeResponseListener {
    @Override
    public final void onResponse(ObvezaSequence obvezaSequence, ObvezaEtape obvezaEtape, int code, Object data) {
        this.onResponse(new ObvezaGenericResponseData(obvezaSequence, obvezaEtape, code, data));
    }

    public abstract void onResponse(ObvezaGenericResponseData responseData);
}
