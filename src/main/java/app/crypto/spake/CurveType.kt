package app.crypto.spake

/** Elliptic curve of the Spake2+ exchange (preamble code 1 = P-256). */
enum class CurveType {
    SECP256R1,
}
