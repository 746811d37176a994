/*
 * Writable extras: copies entries from an initial Extras, then stores and reads values by typed
 * key, casting unchecked on read.
 */
package extras

import extras.Extras.EmptyExtras
import extras.Extras.ExtraKey

class MutableExtras(initialExtras: Extras = EmptyExtras.instance) : Extras() {
  init {
    map.putAll(initialExtras.map)
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> get(key: ExtraKey<T>): T? = map[key] as T?

  fun <T> put(key: ExtraKey<T>, value: T) {
    map[key] = value
  }
}
