package spake

/** How the device's password is stretched (preamble code 1 = PBKDF2, 2 = Argon2). */
enum class PbkdfType {
    PBDKF2,
    Argon2,
}
