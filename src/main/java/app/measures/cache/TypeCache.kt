/*
 * Maps each Measure2 to its ScaleCache, creating an empty one on first lookup. It sits between
 * HolderCache and ScaleCache.
 */
package app.measures.cache

import app.graph.model.Measure2
import java.io.Serializable

class TypeCache : Serializable {
    val typeCaches: HashMap<Measure2, ScaleCache> = HashMap()

    fun getOrCreate(measureType: Measure2): ScaleCache {
        var cache = typeCaches[measureType]
        if (cache == null) {
            cache = ScaleCache()
            typeCaches[measureType] = cache
        }

        return cache
    }
}
