/*
 * A read-only map whose mutable builder returns a new ImmutableMap2 from build.
 */
package collections.persistent

interface ImmutableMap2<K, V> : Map<K, V> {

    fun builder(): MapBuilder<K, V>

    interface MapBuilder<K, V> : MutableMap<K, V> {
        fun build(): ImmutableMap2<K, V>
    }
}
