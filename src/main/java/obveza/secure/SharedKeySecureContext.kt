package obveza.secure

/**
 * A secure context built on a key shared with the device; ObvezaCoordinator hands the key out
 * (getSecureContextSharedKey) while the channel uses it.
 */
abstract class SharedKeySecureContext(initialSequence: Int) : SecureContext(initialSequence) {
    abstract val sharedKey: ByteArray
}
