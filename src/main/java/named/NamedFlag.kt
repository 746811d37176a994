package named

import app.store.Key2

/**
 * Helper to define a named [Key2].
 *
 * @param T the key type
 * @param name the name of the key
 * @param serializable the serializable flag, true by default
 */
class NamedFlag<T> @JvmOverloads constructor(
        @JvmField val name: String, @JvmField val serializable: Boolean = true) : Key2<T> {
    /**
     * The name identifies the key.
     */
    override fun getName(): String {
        return name
    }

    /**
     * Keys built without the flag report true.
     */
    override fun isSerializable(): Boolean {
        return serializable
    }
}
