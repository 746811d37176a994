/*
 * Holds a reply's shared response data together with a firmware version string and a hardware
 * version string, each set once in the constructor and never changed afterwards.
 */
package com.dordatix.libraries.base_install_obveza.obveza.req_handlers.types;

import com.dordatix.libraries.base_install_obveza.obveza.responses.ObvezaGenericResponse;
import com.dordatix.libraries.base_install_obveza.obveza.responses.types.ObvezaGenericResponseData;

public class GetFirmwareHardwareVersionResponse extends ObvezaGenericResponse {
    public final String firmwareVersion;
    public final String hardwareVersion;

    public GetFirmwareHardwareVersionResponse(ObvezaGenericResponseData data, String firmwareVersion, String hardwareVersion) {
        // None of the arguments is checked, so null version strings are stored as given.
        super(data);
        this.firmwareVersion = firmwareVersion;
        this.hardwareVersion = hardwareVersion;
    }
}
