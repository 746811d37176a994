package app.crypto.spake

/** What the device's secure preamble asks for: the parameters of one secure sequence. */
sealed class SequenceParams {

    /**
     * A Spake2+ sequence: both preamble randoms, the transport version and parameters, the
     * cipher suite and the password-stretching parameters.
     */
    class SequenceConfig(
        val requestRandom: ByteArray,
        val responseRandom: ByteArray,
        val transportVersion: Short,
        val transportParams: TransportParams,
        val cipherSuite: SpakeCipherSuite,
        val spakeParams: SpakeParams,
    ) : SequenceParams()
}
