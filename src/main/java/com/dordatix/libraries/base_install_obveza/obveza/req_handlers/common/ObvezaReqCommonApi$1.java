package com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common;

import com.dordatix.libraries.base_install_obveza.obveza.helpers.SingleObvezaBridgeListenerHelper;
import com.dordatix.libraries.base_install_obveza.obveza.responses.ObvezaGenericResponse;
import com.dordatix.libraries.base_install_obveza.obveza.responses.types.ObvezaGenericResponseData;

/**
 * Turns one raw reply into a ObvezaDefaultResponseListener call. The data is wrapped unchanged in
 * a ObvezaGenericResponse. The api field is stored but never read here.
 */
public class ObvezaReqCommonApi$1 extends SingleObvezaBridgeListenerHelper {
    final ObvezaReqCommonApi api;
    final ObvezaReqCommonApi.ObvezaDefaultResponseListener listener;

    public ObvezaReqCommonApi$1(ObvezaReqCommonApi api, ObvezaReqCommonApi.ObvezaDefaultResponseListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public final void onResponse(ObvezaGenericResponseData data) {
        this.listener.onResponse(new ObvezaGenericResponse(data));
    }
}
