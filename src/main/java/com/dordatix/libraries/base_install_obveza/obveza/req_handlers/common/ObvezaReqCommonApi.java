package com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common;

import com.dordatix.libraries.base_install_obveza.ObvezaBridgeFacade;
import com.dordatix.libraries.base_install_obveza.obveza.responses.ObvezaGenericResponse;

/**
 * Entry point for request types shared by all devices; it only holds the facade that requests go
 * through.
 */
public class ObvezaReqCommonApi {
    public ObvezaReqCommonApi(ObvezaBridgeFacade facade) {
        this.facade = facade;
    }

    public ObvezaBridgeFacade facade;

    /**
     * Callback for replies that need no field extraction. It receives the reply wrapped as a
     * ObvezaGenericResponse.
     */
    public interface ObvezaDefaultResponseListener {
        void onResponse(ObvezaGenericResponse response);
    }
}
