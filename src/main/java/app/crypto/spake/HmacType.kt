package app.crypto.spake

/** MAC of the Spake2+ key confirmation (preamble code 1 = HMAC-SHA256, 2 = HMAC-SHA512). */
enum class HmacType {
    HMACSHA256,
    HMACSHA512,
}
