package com.dordatix.libraries.base_install_obveza.obveza.responses;

import com.dordatix.libraries.base_install_obveza.obveza.responses.types.ObvezaGenericResponseData;

/**
 * Base of every obveza reply. The shared data is kept exactly as passed, including null.
 */
public class ObvezaGenericResponse {
    public final ObvezaGenericResponseData data;

    public ObvezaGenericResponse(ObvezaGenericResponseData data) {
        this.data = data;
    }
}
