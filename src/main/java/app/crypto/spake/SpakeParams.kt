package app.crypto.spake

/** Password-stretching parameters the device announces in its secure preamble. */
sealed class SpakeParams {

    abstract fun salt(): ByteArray

    abstract fun iterations(): Int

    /** PBKDF2 with the given salt, iteration count and MAC. */
    class Pbkdf2Params(
        val salt: ByteArray,
        val iterationCount: Int,
        val macAlgorithm: MacAlgorithm,
    ) : SpakeParams() {

        override fun salt(): ByteArray = salt

        override fun iterations(): Int = iterationCount

        /** PBKDF2's pseudo-random function (preamble code 1 = HMAC-SHA256, 2 = HMAC-SHA512). */
        enum class MacAlgorithm {
            HMACSHA256,
            HMACSHA512,
        }
    }
}
