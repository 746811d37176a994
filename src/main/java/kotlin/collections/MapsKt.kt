/*
 * Map helpers that drop the client_secret entry, merge an optional pair list, and build a map from
 * pairs.
 */
@file:JvmName("ProjectMapsKt") // the stdlib already has a kotlin.collections.MapsKt facade
package kotlin.collections

@SinceKotlin("1.1")
public fun Map<String, Any>.removeClientSecret(): Map<String, Any?> {
    return this - "client_secret"
}

@Suppress("NOTHING_TO_INLINE")
inline fun <K : Any, V : Any?> Map<out K, V>.plusPairs(pairs: ArrayList<Pair<K, V?>>?): Map<K, V?> {
    // A null list adds nothing; a pair with an existing key replaces its value.
    return this.plus(pairs ?: emptyList<Pair<K, V?>>())
}

public fun <K, V> List<Pair<K, V>>.pairsToMap(): Map<K, V> {
    // For duplicate keys, the last pair wins.
    return this.toMap()
}
