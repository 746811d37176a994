package com.dordatix.libraries.base_install_obveza.obveza.responses.types;

import com.dordatix.libraries.base_install_obveza.types.ObvezaEtape;
import com.dordatix.libraries.base_install_obveza.types.ObvezaSequence;

/**
 * The four arguments of a bridge callback kept together: which sequence and step answered, the
 * result code and the payload, each exactly as received (null included).
 */
public class ObvezaGenericResponseData {
    public final ObvezaSequence sequence;
    public final ObvezaEtape etape;
    public final int code;
    public final Object data;

    public ObvezaGenericResponseData(ObvezaSequence sequence, ObvezaEtape etape, int code, Object data) {
        this.sequence = sequence;
        this.etape = etape;
        this.code = code;
        this.data = data;
    }
}
