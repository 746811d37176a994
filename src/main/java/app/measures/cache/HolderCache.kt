/*
 * Keeps one TypeCache for each holder id across the process, creating it on first lookup.
 */
package app.measures.cache

import java.io.Serializable

object HolderCache : Serializable {
    val holderCaches: HashMap<String, TypeCache> = HashMap()

    fun getHolderCache(moduleId: String): TypeCache =
        holderCaches.getOrPut(moduleId) { TypeCache() }
}
