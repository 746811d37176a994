/*
 * Holds one SPAKE2+ prover session and, once the session is confirmed, the transport keys for it.
 * The prover is seeded with a SHA-256 digest of the protocol label and the two random values.
 * keyConfirm runs round two and then key confirmation on the native handle, moving the state from
 * RoundOne through RoundTwo to KeyConfirmationCompleted. The read and write keys start null and
 * are assigned from outside after confirmation. Until then, decrypt and encrypt throw instead of
 * using ChaCha20-Poly1305.
 */
package obveza.secure.spake2plus

import com.dordatix.crypto.AeadChacha20Poly1305
import com.dordatix.crypto.SHA256
import com.dordatix.crypto.exceptions.InternalError
import com.dordatix.crypto.spake2plus.Base
import com.dordatix.crypto.spake2plus.Prover
import com.dordatix.crypto.spake2plus.exceptions.InvalidState
import com.dordatix.logger.Logger
import com.dordatix.obveza.secure.auth.spake2plus.Spake2PlusSecureContextException
import app.crypto.CryptoSuite
import app.crypto.SpakeState
import app.crypto.spake.TransportParams
import app.crypto.spake.TransportParams.AeadAlgorithm
import obveza.secure.SecureContext

/**
 * Secure context is used to store encryption keys for Spake2Plus.
 */
class Spake2PlusSecureContext(
    randomRequestData: ByteArray,
    randomResponseData: ByteArray,
    val salt: ByteArray,
    val transportParams: TransportParams,
) : SecureContext(0) {

    /**
     * Stays null until assigned from outside. While it is null, decrypt throws "readKey is null".
     */
    var readKey: ByteArray?
    var writeKey: ByteArray?

    val cipherSuite: CryptoSuite
    /**
     * Created once per context. keyConfirm requires its state to be RoundOne.
     */
    val spake2PlusProver: Prover

    /**
     * Secure context for SPAKE 2 PLUS
     *
     *
     * The context initializes a Prover instance with a sessionKey.
     * This key is the SHA-256 digest of the ASCII encoded protocol label followed by the
     * random request data and the random response data.
     */
    init {
        writeKey = null
        readKey = null
        cipherSuite = CryptoSuite.P256_SHA256_HKDFSHA256_HMACSHA256

        when (cipherSuite) {
            CryptoSuite.P256_SHA256_HKDFSHA256_HMACSHA256 -> {
                // The digest input is a concatenation. With the 21-byte label and two 16-byte
                // randoms, for example, 53 bytes are hashed.
                val sessionKey = SHA256.digest(
                        Spake2PlusConstants.protocolLabel + randomRequestData + randomResponseData
                )
                // The `!!` throws NullPointerException if the digest comes back null, so no prover
                // exists without a session key.
                spake2PlusProver = Prover(sessionKey!!)
            }
            else -> throw Spake2PlusSecureContextException("Unknown Cipher")
        }
    }

    /**
     * Runs the second round with the device key, then checks the device key confirmation.
     * Returns the prover confirmation to send to the device.
     */
    fun keyConfirm(deviceKey: ByteArray, deviceKeyConfirmation: ByteArray): ByteArray {
        val prover: Base = spake2PlusProver
        // The native calls receive copies, not the caller's arrays.
        val deviceKeyCopy = deviceKey.copyOf()
        val deviceKeyConfirmationCopy = deviceKeyConfirmation.copyOf()

        // Round two: the device key yields the prover confirmation
        if (prover.state != SpakeState.RoundOne) {
            throw InvalidState("State should be RoundOne")
        }
        val proverCipherSuite = prover.cipherSuite
        if (proverCipherSuite != CryptoSuite.P256_SHA256_HKDFSHA256_HMACSHA256) {
            throw IllegalStateException()
        }
        // Asks the native round for a 32-byte confirmation. The size check below rejects any other
        // length.
        val proverConfirmation = Base.nativeRoundTwo(prover.handle, deviceKeyCopy.copyOf(), 32)
        if (proverCipherSuite != CryptoSuite.P256_SHA256_HKDFSHA256_HMACSHA256) {
            throw IllegalStateException()
        }
        if (proverConfirmation.size != 32) {
            throw InternalError("Invalid prover confirmation size.")
        }
        // The state advances only after the size check. On a wrong size it stays RoundOne.
        prover.state = SpakeState.RoundTwo

        // Key confirmation: the native layer checks the device key confirmation
        if (prover.state != SpakeState.RoundTwo) {
            throw InvalidState("State should be RoundTwo")
        }
        // The state becomes KeyConfirmationCompleted only if this call returns. If it throws, the
        // state is left at RoundTwo.
        Base.nativeKeyConfirm(prover.handle, deviceKeyConfirmationCopy.copyOf())
        prover.state = SpakeState.KeyConfirmationCompleted

        // This is the round-two output, which the sequence sends to the device in its confirmation
        // frame.
        return proverConfirmation
    }

    override fun decrypt(data: ByteArray): ByteArray {
        var output: ByteArray? = null
        // With no read key the block is skipped, output stays null, and the final line throws.
        readKey?.let {
            when (transportParams.aead) {
                AeadAlgorithm.CHACHA20POLY1305 -> {
                    Logger.log("Decrypt data for reading.")
                    output = AeadChacha20Poly1305.decrypt(
                            data,
                            it,
                            ReadNonce.value.clone(),
                            null
                    )

                    // A null result from the cipher gets its own message, separate from the
                    // missing-key case.
                    if (output == null) {
                        throw Spake2PlusSecureContextException("Unable to decrypt frame, Crypto returns null...")
                    }
                }
            }
        }

        return output ?: throw Spake2PlusSecureContextException("Unable to decrypt frame, readKey is null")
    }

    override fun encrypt(data: ByteArray): ByteArray {
        var output: ByteArray? = null
        // Mirrors decrypt. It uses the write key and write nonce, and throws when the key is null
        // or the cipher returns null.
        writeKey?.let {
            when (transportParams.aead) {
                AeadAlgorithm.CHACHA20POLY1305 -> {
                    Logger.log("Encrypt data before sending.")
                    output = AeadChacha20Poly1305.encrypt(
                            data,
                            it,
                            WriteNonce.value.clone(),
                            null
                    )

                    if (output == null) {
                        throw Spake2PlusSecureContextException("Unable to encrypt frame, Crypto returns null...")
                    }
                }
            }
        }

        return output ?: throw Spake2PlusSecureContextException("Unable to encrypt frame, writeKey is null")
    }
}
