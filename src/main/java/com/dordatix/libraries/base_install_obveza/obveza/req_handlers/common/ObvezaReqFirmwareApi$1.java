/*
 * Adapts one bridge reply for the firmware and hardware version query. It reads two string fields
 * from the reply data and hands them, along with the untouched data, to a
 * ObvezaGetFirmwareHardwareVersionResponseListener.
 */
package com.dordatix.libraries.base_install_obveza.obveza.req_handlers.common;

import com.dordatix.libraries.base_install_obveza.obveza.helpers.SingleObvezaBridgeListenerHelper;
import com.dordatix.libraries.base_install_obveza.obveza.req_handlers.types.GetFirmwareHardwareVersionResponse;
import com.dordatix.libraries.base_install_obveza.obveza.responses.types.ObvezaGenericResponseData;

public class ObvezaReqFirmwareApi$1 extends SingleObvezaBridgeListenerHelper {
    final ObvezaReqFirmwareApi api;
    final ObvezaReqFirmwareApi.ObvezaGetFirmwareHardwareVersionResponseListener listener;

    public ObvezaReqFirmwareApi$1(ObvezaReqFirmwareApi api,
            ObvezaReqFirmwareApi.ObvezaGetFirmwareHardwareVersionResponseListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public final void onResponse(ObvezaGenericResponseData data) {
        String fwVersion = data.getString("fw_version");
        String hwVersion = data.getString("hw_version");
        // GetFirmwareHardwareVersionResponse takes the hardware version before the firmware
        // version, the reverse of the order in which they are read above.
        this.listener.onResponse(new GetFirmwareHardwareVersionResponse(data, hwVersion, fwVersion));
    }
}
