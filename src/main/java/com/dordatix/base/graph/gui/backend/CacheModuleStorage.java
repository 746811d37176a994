/*
 * Cache node for one device: maps measure type numbers to CacheMesureType nodes, creating each the
 * first time it is asked for.
 */
package com.dordatix.base.graph.gui.backend;

import java.io.Serializable;
import java.util.HashMap;

public class CacheModuleStorage implements Serializable {
    private static final long hash = HashCode.code;
    HashMap<Integer, CacheMesureType> mesureTypes = new HashMap<>();

    public CacheMesureType getMesureType(Integer mesureType) {
        if (!mesureTypes.containsKey(mesureType)) {
            mesureTypes.put(mesureType, new CacheMesureType());
        }
        return mesureTypes.get(mesureType);
    }
}
