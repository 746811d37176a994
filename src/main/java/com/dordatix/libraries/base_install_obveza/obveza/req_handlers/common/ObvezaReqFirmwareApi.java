package com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common;

import com.dordatix.libraries.base_install_obveza.ObvezaBridgeFacade;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.types.GetFirmwareHardwareVersionResponse;

public class ObvezaReqFirmwareApi {
    public ObvezaReqFirmwareApi(ObvezaBridgeFacade facade) {
        this.facade = facade;
    }

    public ObvezaBridgeFacade facade;

    /**
     * Callback that receives the reply with its hardware and firmware version strings already
     * extracted.
     */
    public interface ObvezaGetFirmwareHardwareVersionResponseListener {
        void onResponse(GetFirmwareHardwareVersionResponse response);
    }
}
