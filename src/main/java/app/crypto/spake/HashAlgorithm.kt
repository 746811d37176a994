package app.crypto.spake

/** Hash of the Spake2+ cipher suite (preamble code 1 = SHA-256, 2 = SHA-512). */
enum class HashAlgorithm {
    SHA256,
    SHA512,
}
