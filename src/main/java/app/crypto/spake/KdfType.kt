package app.crypto.spake

/** Key derivation of the Spake2+ shared secret (preamble code 1 = HKDF-SHA256). */
enum class KdfType {
    HKDFSHA256,
}
