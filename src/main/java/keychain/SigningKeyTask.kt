/*
 * Generates a signing key pair, sends the Base64 public key through updateSession, and once the
 * call succeeds stores both keys as parts 36 and 34 of the signing key frame. After that
 * createKeychainKey is non-null, so canRun becomes false.
 */
package keychain

import android.util.Base64
import app.api.ApiCallbackAdapter
import app.api.ApiRepository

class SigningKeyTask(
    keyStoreManager: KeyStoreManager,
    val keysGenerator: CryptoProvider,
    signingConfigurer: ApiRepository
) : BaseTask(keyStoreManager) {

    /**
     * Typed as ErrorCallbacks and cast back to ApiRepository in execute.
     */
    val signingConfigurer: ErrorCallbacks = signingConfigurer

    override fun canRun(): Boolean {
        return manager.unlocked && manager.createKeychainKey() == null
    }

    override fun execute() {
        val privateKey = keysGenerator.generatePrivateSigningKey()
        val publicKey = keysGenerator.derivePublicSigningKey(privateKey)
        (signingConfigurer as ApiRepository).api.updateSession(
            null,
            Base64.encodeToString(publicKey, Base64.NO_WRAP),
            null, null,
            ApiCallbackAdapter(object : ErrorCallbacks.ErrorListener {
                override fun onError(error: Error) {
                    callback!!.onError(error)
                    done = true
                }

                // The keys are saved only after the server accepts the public key, so a failed
                // call leaves the stored signing key unchanged.
                override fun onDone() {
                    val signingKey = manager.signingKey
                    val builder = signingKey.toBuilder()
                    builder.addPart(FramePartWrapper(36, privateKey, false))
                    builder.addPart(FramePartWrapper(34, publicKey, false))
                    manager.saveKey(builder)
                    callback!!.onSuccess()
                    done = true
                }
            })
        )
    }
}
