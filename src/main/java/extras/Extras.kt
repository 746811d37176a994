/*
 * Typed key-value bag: keys carry their value type, and subclasses decide how get reads the shared
 * map.
 */
package extras

abstract class Extras {
  val map = mutableMapOf<ExtraKey<*>, Any?>()

  interface ExtraKey<T>

  abstract operator fun <T> get(key: ExtraKey<T>): T?

  class EmptyExtras : Extras() {
    override fun <T> get(key: ExtraKey<T>): T? = null

    companion object {
      val instance = EmptyExtras()
    }
  }
}
