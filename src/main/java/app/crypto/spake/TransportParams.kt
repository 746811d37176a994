package app.crypto.spake

/**
 * The secure transport the device offers after the Spake2+ exchange; only one suite exists
 * (HKDF-SHA512 keys, ChaCha20-Poly1305 frames), which the defaults name.
 */
class TransportParams(
    val kdf: KdfAlgorithm = KdfAlgorithm.HKDFSHA512,
    val aead: AeadAlgorithm = AeadAlgorithm.CHACHA20POLY1305,
) {

    /** Key derivation of the transport keys (cipher-suite byte 0, code 1). */
    enum class KdfAlgorithm {
        HKDFSHA512,
    }

    /** AEAD of the transport frames (cipher-suite byte 1, code 1). */
    enum class AeadAlgorithm {
        CHACHA20POLY1305,
    }
}
