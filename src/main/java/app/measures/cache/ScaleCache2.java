/*
 * Serializable per-scale store of CacheBlob entries keyed by Long, with a window length derived
 * from the scale id.
 */
package app.measures.cache;

import java.io.Serializable;
import java.util.HashMap;

public final class ScaleCache2 implements Serializable {
    public final HashMap<Long, CacheBlob > entries;
    public final int windowSeconds;

    public ScaleCache2(int scaleId) {
        this.entries = new HashMap<>();
        // scaleId must be 0 to 4. For example, 1 gives 3 × 259200 = 777600 seconds.
        final float scaleWindowSeconds = 3 * new float[]{
                43200.0F,// 12 hours
                259200.0F,// 3 days
                1555200.0F,// 18 days
                12096000.0F,// 140 days
                84672000.0F// 980 days
        }[scaleId];
        windowSeconds = (int) scaleWindowSeconds;
    }
}
