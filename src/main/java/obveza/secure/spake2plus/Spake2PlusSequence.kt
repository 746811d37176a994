/*
 * Runs the prover side of the SPAKE2+ handshake in strict order. It first builds the secure
 * context and the prover contribution. It then sends a setup frame and suspends until
 * SetupResponseCallback delivers the device key and its confirmation. keyConfirm checks that
 * confirmation, and a confirmation frame then suspends until ConfirmationResponseCallback delivers
 * the result. Only an OK result leads to HKDF-SHA512 derivation of both transport keys, so the
 * returned context can encrypt and decrypt.
 */
package obveza.secure.spake2plus

import com.dordatix.crypto.HkdfSHA512
import com.dordatix.crypto.spake2plus.PasswordHashing
import com.dordatix.crypto.spake2plus.PasswordProof
import com.dordatix.logger.Logger
import com.dordatix.obveza.ObvezaRequest
import com.dordatix.obveza.frames.secure.auth.spake2plus.confirmation.Spake2PlusConfirmationRequestFrame
import com.dordatix.obveza.frames.secure.auth.spake2plus.setup.Spake2PlusSetupRequestFrame
import com.dordatix.obveza.secure.auth.preamble.SecurePreambleResponseException
import com.dordatix.obveza.secure.auth.spake2plus.Spake2PlusSequenceException
import app.confirmation.ConfirmationResult
import app.crypto.spake.HashAlgorithm
import app.crypto.spake.HmacType
import app.crypto.spake.SecurePreamble.SequenceConfig
import app.crypto.spake.SpakeCipherSuite
import app.crypto.spake.TransportParams.KdfAlgorithm
import app.pairing.DeviceKeyConfirmation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import obveza.secure.SecureContext
import obveza.sequence.SequenceContext

/**
 * Implementation of the Spake2Plus sequence.
 */
object Spake2PlusSequence {
    /**
     * Run the rounds R1 and R2 of the Spake2Plus sequence.
     *
     */
    suspend fun establish(
        sequenceParams: SequenceContext,
        sender: (ObvezaRequest) -> Unit,
        sequenceConfig: SequenceConfig
    ): SecureContext =
        runSpake2PlusSequence(sequenceParams, sender, sequenceConfig)

    /**
     * Builds a PBKDF password proof from the identity, the configured iteration count and the
     * context's salt. start then returns the contribution sent in the setup frame.
     */
    private fun generateSecretPoint(
        sequenceParams: SequenceContext,
        sequenceConfig: SequenceConfig,
        secureContext: Spake2PlusSecureContext
    ): ByteArray {
        val passwordProof = PasswordProof(
            sequenceParams.identity,
            PasswordHashing.Pbkdf(sequenceConfig.spakeParams.iterations(), secureContext.salt),
            secureContext.cipherSuite
        )
        return secureContext.spake2PlusProver.start(passwordProof)
    }

    /**
     * Only the SHA256 with HMACSHA256 suite yields a context. Any other suite returns null.
     */
    private fun generateSecureContext(
        sequenceConfig: SequenceConfig
    ): Spake2PlusSecureContext? =
        if (sequenceConfig.cipherSuite != SpakeCipherSuite(HashAlgorithm.SHA256, HmacType.HMACSHA256)) {
            null
        } else Spake2PlusSecureContext(
                sequenceConfig.requestRandom,
                sequenceConfig.responseRandom,
                sequenceConfig.spakeParams.salt(),
                sequenceConfig.transportParams)


    /**
     * Function that run the Spake2Plus sequence.
     * Each frame is handled and the next one will be send by callback.
     */
    private suspend fun runSpake2PlusSequence(
        sequenceParams: SequenceContext,
        sender: (ObvezaRequest) -> Unit,
        sequenceConfig: SequenceConfig
    ): SecureContext {
        // --------------------------
        // Before the sequence, one must create all needed data. According to keyXchange and CryptoSuite
        // data with associated context will differ (keys, lengths...)
        val (secureContext, proverContribution) =
            suspendCoroutine<Pair<Spake2PlusSecureContext, ByteArray>> { continuation ->
                Logger.log("Create Spake2PlusSecureContext")
                // A null context aborts the sequence with SecurePreambleResponseException before
                // any frame is sent.
                val secureContext = generateSecureContext(sequenceConfig)
                                    ?: throw SecurePreambleResponseException("Unknown Cipher")

                Logger.log("Generate ProverContribution")
                val proverContribution: ByteArray = generateSecretPoint(sequenceParams, sequenceConfig, secureContext)

                continuation.resume(secureContext to proverContribution)
            }

        Logger.log("Execute Spake2PlusSetup")
        // The coroutine stays suspended until the callback's onResponse resumes it with the
        // frame's setup response.
        val setupResponse = suspendCoroutine<DeviceKeyConfirmation?>
        { continuation ->
            sender(Spake2PlusSetupRequestFrame(proverContribution, SetupResponseCallback(continuation)))
        }

        // A setup frame without a setup response ends the sequence here, before keyConfirm runs.
        if (setupResponse == null) {
            throw Spake2PlusSequenceException("Setup response is null")
        }

        Logger.log("Confirm keys")
        // Any exception from keyConfirm aborts the sequence before the confirmation frame is sent.
        val proverConfirmation = secureContext.keyConfirm(
            setupResponse.deviceKey,
            setupResponse.deviceKeyConfirmation
        )

        Logger.log("Execute Spake2PlusConfirmation")
        val confirmationResult = suspendCoroutine<ConfirmationResult>
        { continuation ->
            sender(Spake2PlusConfirmationRequestFrame(proverConfirmation, ConfirmationResponseCallback(continuation)))
        }
        // ERROR, including a frame with no result, or any other value not identical to OK, aborts
        // the sequence with both keys still null.
        if (confirmationResult !== ConfirmationResult.OK) throw Spake2PlusSequenceException("Spake2PlusConfirmation KO, abort Spake2PlusSequence")

        Logger.log("Spake2PlusConfirmation OK, derive keys")
        return when (secureContext.transportParams.kdf) {
            KdfAlgorithm.HKDFSHA512 -> {
                //The HKDF algorithm derives each key from the salt, the shared secret
                //of the Spake2Plus exchange and the label of the direction
                secureContext.readKey = HkdfSHA512.derive(
                            secureContext.salt,
                            secureContext.spake2PlusProver.sharedSecret(),
                            Spake2PlusConstants.readLabel,
                            Spake2PlusConstants.readKeyLength
                    )
                // Only the label and length differ from the read-key derivation. The salt and
                // shared secret are the same.
                secureContext.writeKey = HkdfSHA512.derive(
                            secureContext.salt,
                            secureContext.spake2PlusProver.sharedSecret(),
                            Spake2PlusConstants.writeLabel,
                            Spake2PlusConstants.writeKeyLength
                    )

                Logger.log("AuthObvezaSecureSequence context ready")

                // The returned context has both keys set, so encrypt and decrypt no longer hit the
                // null-key exception.
                secureContext
            }
        }
    }
}
