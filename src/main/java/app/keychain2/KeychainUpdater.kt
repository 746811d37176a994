/*
 * Signs and uploads the user's encrypted keychain data. uploadUserData needs a signing key frame
 * from KeyStoreManager; when none exists, it queues a SigningKeyTask and hands the retry to
 * CallbackForwarder. signAndUploadUserData serializes the data to JSON, Base64-encodes it, signs
 * that text with ED25519 and sends it with the hex signature through the user API, whose response
 * reaches the UploadListener through ResponseCallbackAdapter.
 */
package app.keychain2

import android.util.Base64
import com.dordatix.crypto.ED25519
import app.api.ApiRepository as KeyStoreConfigurer
import app.api.ConnectionState as KeyStoreConfigurerFactory
import encoding.Hexadecimal
import api.error.ApiError
import com.google.gson.stream.JsonWriter as JsonStreamWriter
import keychain.FrameWrapper
import keychain.KeyStoreManager
import keychain.BaseTask as KeyStoreTask
import keychain.SigningKeyTask
import app.graph.units.EncryptedKeychain
import app.graph.units.EncryptedKeychainKey
import dagger.Lazy as StoreProvider
import app.keychain3.KeychainParser
import app.user.UserApi as Api
import app.data.user.SetUserDataRequest
import app.data.user.SetUserData as UserDataKeychain
import java.io.StringWriter
import java.nio.charset.Charset

class KeychainUpdater(
        val keystoreManager: StoreProvider<KeyStoreManager>,
        val api: Api,
        val keyStoreConfigurerFactory: KeyStoreConfigurerFactory) {

    fun uploadUserData(
            encryptedKeychain: EncryptedKeychain?,
            encryptedKeychainKey: EncryptedKeychainKey?,
            userId: String,
            listener: UploadListener) {
        val signingKeyWrapper = keystoreManager.get()
                .createKeychainKey()

        if (signingKeyWrapper != null) {
            signAndUploadUserData(encryptedKeychain,
                    encryptedKeychainKey,
                    userId,
                    signingKeyWrapper,
                    listener)
        } else {
            // Generate keys, then retry
            val successAction = {
                @Suppress("NAME_SHADOWING") val signingKeyWrapper = keystoreManager.get()
                        .createKeychainKey()!!
                signAndUploadUserData(encryptedKeychain,
                        encryptedKeychainKey,
                        userId,
                        signingKeyWrapper,
                        listener)
            }
            val manager = keystoreManager.get()
            val factory = keyStoreConfigurerFactory
            // The configurer is created once from the factory's request and reused by later calls.
            if (factory.state == null) {
                factory.state = KeyStoreConfigurer(factory.request)
            }
            val configurer = factory.state!!
            // successAction looks the key up again with !!, so it must only run after a key
            // exists.
            val forwarder = CallbackForwarder(listener, successAction)
            // Checked once more before queueing: if a key exists now, the forwarder's success is
            // triggered straight away.
            if (manager.createKeychainKey() != null) {
                forwarder.onSuccess()
            } else {
                // Otherwise key generation is queued in the manager's cache with the forwarder as
                // its callback.
                val task: KeyStoreTask = SigningKeyTask(manager, manager.keysGenerator, configurer)
                task.callback = forwarder
                manager.cache.add(task)
            }
        }

    }

    fun signAndUploadUserData(
            encKeychain: EncryptedKeychain?,
            encKeychainKey: EncryptedKeychainKey?,
            userId: String,
            signingKey: FrameWrapper,
            listener: UploadListener) {
        val keychain = UserDataKeychain(encKeychainKey, encKeychain, null)

        val keychainParser = KeychainParser()
        val jsonWriter = StringWriter().let {
            keychainParser.serialize(keychain, JsonStreamWriter(it))
            it.toString()
        }

        // NO_WRAP keeps the Base64 on one line, and the signature is taken over these exact Base64
        // characters, so the text sent and the text signed must stay the same string.
        val base64Parameter = Base64.encodeToString(jsonWriter.toByteArray(Charset.defaultCharset()),
                Base64.NO_WRAP)

        val secretKey = signingKey.getPart(36)?.part?.data
        val publicKey = signingKey.getPart(34)?.part?.data

        // Parts 36 and 34 are passed as the secret and public key; if either has no data, nothing
        // is signed or sent and the caller gets an IllegalStateException instead of a listener
        // callback.
        if (secretKey == null || publicKey == null) throw IllegalStateException("Attempt to sign User Data with empty keys!")

        val signature = ED25519.signData(base64Parameter.toByteArray(),
                secretKey, publicKey)
        val api = SetUserDataRequest(userId,
                base64Parameter,
                Hexadecimal.encode(signature))
        this.api.setUserData(api, ResponseCallbackAdapter(listener))
    }

    /**
     * Callback pair for the outcome of setUserData, reached through ResponseCallbackAdapter.
     */
    interface UploadListener {
        fun onSuccess()

        fun onError(error: ApiError)
    }
}
