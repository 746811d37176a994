package notifier

/**
 * Hands the current value of its source to its listener, when one is set (posted as
 * CallbackRunnable kind 2, so the value is read on the main thread).
 */
class ValueNotifier(@JvmField val source: Source) {

    @JvmField
    var listener: Listener? = null

    /** Where the value is read from. */
    interface Source {
        val value: Any?
    }

    /** Told the source's value. */
    fun interface Listener {
        fun onValue(value: Any?)
    }
}
