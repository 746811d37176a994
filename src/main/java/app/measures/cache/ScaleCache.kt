/*
 * Maps each MeasureScale to a ScaleCache2 built on first request. windowSeconds is used only at
 * creation, so later calls return the existing cache unchanged.
 */
package app.measures.cache

import com.dordatix.measures.MeasureScale
import java.io.Serializable

class ScaleCache : Serializable {
    val scaleCaches: HashMap<MeasureScale, ScaleCache2> = HashMap()

    fun getOrCreate(windowSeconds: Int, measureScale: MeasureScale): ScaleCache2 {
        var cache = scaleCaches[measureScale]
        if (cache == null) {
            cache = ScaleCache2(windowSeconds)
            scaleCaches[measureScale] = cache
        }

        return cache
    }
}
