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
    /** data and etape under the names the request handlers read them by. */
    public final Object value;
    public final ObvezaEtape elementType;

    public ObvezaGenericResponseData(ObvezaSequence sequence, ObvezaEtape etape, int code, Object data) {
        this.sequence = sequence;
        this.etape = etape;
        this.code = code;
        this.data = data;
        this.value = data;
        this.elementType = etape;
    }

    /** The text under this key of the answer's map; null if the answer holds no map or no such key. */
    public String getString(String key) {
        if (!(data instanceof java.util.Map)) {
            return null;
        }
        Object v = ((java.util.Map<?, ?>) data).get(key);
        return v == null ? null : String.valueOf(v);
    }
}
