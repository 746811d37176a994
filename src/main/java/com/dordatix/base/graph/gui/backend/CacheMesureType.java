/*
 * Cache node for one measure type: holds its scales by scale index, creating each on first access,
 * plus an oldest timestamp that callers set and read.
 */
package com.dordatix.base.graph.gui.backend;

import java.io.Serializable;
import java.util.HashMap;

public class CacheMesureType implements Serializable {
    private static final long hash = HashCode.code;
    HashMap<Integer, CacheScaleStorage> scales = new HashMap<>();
    long oldestTimeStamp = 0;

    public void setOldestTimeStamp(long oldestTimeStamp) {
        this.oldestTimeStamp = oldestTimeStamp;
    }

    public long getOldestTimeStamp() {
        return oldestTimeStamp;
    }

    /**
     * An index outside 0 to 4 throws in the CacheScaleStorage constructor before anything is put
     * in the map.
     */
    public CacheScaleStorage getScale(int scale) {
        if (!scales.containsKey(scale)) {
            scales.put(scale, new CacheScaleStorage(scale));
        }
        return scales.get(scale);
    }
}
