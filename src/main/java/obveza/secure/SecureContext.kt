package obveza.secure

/**
 * Keys of an established secure channel to the device: encrypt seals a frame before it is sent,
 * decrypt opens a received one. Each direction keeps a frame counter that SecureFrame advances
 * after each frame it sealed or opened, starting from the given value.
 */
abstract class SecureContext(initialSequence: Int) {

    @JvmField
    val sendSequence = Sequence(initialSequence.toLong())

    @JvmField
    val receiveSequence = Sequence(initialSequence.toLong())

    /** The sealed frame, or null when it cannot be sealed. */
    abstract fun encrypt(data: ByteArray): ByteArray?

    /** The opened frame, or null when it cannot be opened. */
    abstract fun decrypt(data: ByteArray): ByteArray?

    /** Count of the frames passed in one direction. */
    class Sequence(value: Long) {
        var value: Long = value
            private set

        fun advance() {
            value++
        }
    }
}
