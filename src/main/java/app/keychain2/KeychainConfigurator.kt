/*
 * Sets up a user's keychain from their email and password and reports results to one SyncListener.
 * send hashes the lowercased email with the password, then keeps the stored keychain, rebuilds it
 * under a new key, or creates an empty one. Rebuilds and creations use generateKey, which emits
 * each new key frame, and uploadKeychain, which wraps the key and uploads both. After a successful
 * upload, a home-options dispatch runs, and its completion ends in onDone or onError through
 * KeychainConfigListener. Until setListener is called, every result is dropped.
 */
package app.keychain2

import api.error.ApiError
import app.action.CallbackTracker
import app.analytics.EventTracker
import analytics.AnalyticsEvent
import app.dispatch.BaseDataCreator
import app.events2.LocationAction
import app.graph.units.User
import app.home.action.HomeOptionsAction
import app.transform.KeychainMigrationManager
import com.dordatix.basekeystore.keychain.CryptoException
import com.dordatix.crypto.Argon2
import com.dordatix.logger.Logger
import keychain.FramePartWrapper
import keychain.FrameWrapper
import keychain.SyncClient
import keychain.SyncClient.SyncListener
import java.security.SecureRandom
import java.util.Collections
import java.util.Locale

class KeychainConfigurator(
    private val userNotifier: LocationAction,
    private val baseDataDispatcher: BaseDataCreator,
    private val keychainUpdater: KeychainUpdater,
    private val keychainMigrationManager: KeychainMigrationManager
) : SyncClient {
    /**
     * KeychainConfigListener also reads this field, and every listener call here is skipped while
     * it is null.
     */
    @JvmField
    var listener: SyncListener? = null

    override fun setListener(listener: SyncListener) {
        this.listener = listener
    }

    /**
     * frame is never used as the current key. It is only forwarded to reencryptKeychain, with
     * userId, as the old key to try when the stored keychain cannot be opened.
     */
    override fun send(userMail: String, frame: ByteArray?, userPassword: String, userId: String?) {
        Logger.info("Keychain Configuration: start keychain configuration")
        val user = userNotifier.currentModel as User? ?: throw IllegalStateException("User was null")
        // Lowercasing with Locale.ROOT means differently cased spellings of one address give the
        // same input bytes on any device locale.
        val encryptedPassword = Argon2.hash(
            userMail.lowercase(Locale.ROOT).toByteArray(Charsets.UTF_8),
            userPassword.toByteArray(Charsets.UTF_8)
        )

        // Retrieve the keychain and the key
        val encryptedKeychain = user.keychain()
        val wrappedKey = user.keychainKey()
        if (encryptedKeychain != null && wrappedKey != null) {
            // Keychain and key exist
            val currentUser = userNotifier.currentModel as User?
                ?: throw IllegalStateException("User was null")
            // The unwrapped key counts only if it also decrypts the stored keychain. A
            // CryptoException from either step yields null, and the flow then goes to
            // reencryptKeychain.
            val keyFrame = try {
                val key = decryptKeychainKey(wrappedKey, encryptedPassword)
                // Try to decipher the keychain
                decryptKeychain(currentUser.keychain()!!, key)
                key
            } catch (e: CryptoException) {
                Logger.warn("Keychain Configuration: Cannot decrypt keychain key and keychain. Fallback needed")
                null
            }

            if (keyFrame != null) {
                // Keychain is valid
                val version = wrappedKey.version()
                Logger.info("Keychain Configuration: Valid Keychain --> Storage")
                val event = AnalyticsEvent("KEYCHAIN_CONFIGURATION", 1)
                event.bundle.putString("status", "keychain_intact")
                event.putInt(version, "version")
                EventTracker.track(event)
                // Only this path emits the existing key and calls onDone directly. The other paths
                // emit a new key and finish through the upload callbacks.
                listener?.onFrame(keyFrame)
                Logger.info("Keychain Configuration: Configure Keychain succeed")
                listener?.onDone()
            } else {
                // Keychain invalid --> re-encrypt it with new key & new version (incremented)
                reencryptKeychain(user, encryptedPassword, userId, frame)
            }
        } else if (encryptedKeychain != null) {
            // Keychain exist but not the key --> re-encrypt it with new key & new version
            reencryptKeychain(user, encryptedPassword, userId, frame)
        } else {
            // No keychain
            Logger.info("Keychain Configuration: No Keychain --> create new one")
            // This branch also runs when a key exists without a keychain. That key is ignored, and
            // both the new key and the new keychain start at version 0.
            createKeychain(user, generateKey(0), encryptedPassword, 0)
        }
    }

    fun createKeychain(user: User, key: FrameWrapper, password: ByteArray?, version: Int) {
        // Create custom events for keychain creation with new version
        val event = AnalyticsEvent("KEYCHAIN_CONFIGURATION", 1)
        event.bundle.putString("status", "keychain_to_create")
        event.putInt(version, "version")
        EventTracker.track(event)

        // Create an empty keychain and upload it
        val keychain = Keychain(version, ArrayList())
        // The empty keychain goes through the migration manager before it is uploaded.
        uploadKeychain(user, key, keychainMigrationManager.migrate(keychain), password)
    }

    /**
     * Puts 32 bytes from SecureRandom.generateSeed in part 30 and the version in part 32. The
     * frame reaches the listener before upload, so it is emitted even if the upload later fails.
     */
    fun generateKey(keyVersion: Int): FrameWrapper {
        // Generate a new key
        val key = SecureRandom().generateSeed(32)

        // Store/Return the key and his version
        val frame = FrameWrapper.create(2)
        frame.editPart(
            FramePartWrapper(
                30, key, false
            )
        )
        frame.editPart(
            FramePartWrapper(
                32, keyVersion
            )
        )
        listener?.onFrame(frame)
        return frame
    }

    fun uploadKeychain(
        user: User,
        keyFrame: FrameWrapper,
        keychain: Keychain,
        encryptedPassword: ByteArray?
    ) {
        try {
            // encryptedPassword must not be null here, because the NullPointerException from !! is
            // not caught by the CryptoException handler.
            val wrappedKey = encryptKeychainKey(keyFrame, encryptedPassword!!)
            val frame = encryptKeychain(keychain, keyFrame)
            keychainUpdater.uploadUserData(frame, wrappedKey, user.id(), object : KeychainUpdater.UploadListener {
                override fun onSuccess() {
                    val version = frame.version()
                    val event = AnalyticsEvent("KEYCHAIN_SUCCESS", 1)
                    event.bundle.putString("action_name", "upload")
                    event.putInt(version, "version")
                    EventTracker.track(event)
                    val tracker = CallbackTracker()
                    // onDone waits until the HomeOptionsAction dispatch completes, and the
                    // tracker's error flag then chooses onError or onDone.
                    tracker.setCompletionListener(KeychainConfigListener(this@KeychainConfigurator))
                    baseDataDispatcher.dispatchAll(
                        Collections.singleton(
                            HomeOptionsAction(
                            )
                        ), tracker
                    )
                }

                // The listener hears about the failure before the error event, with its code as
                // the reason, is tracked.
                override fun onError(error: ApiError) {
                    listener?.onError(error)
                    val version = frame.version()
                    val event = AnalyticsEvent("KEYCHAIN_ERROR", 1)
                    event.bundle.putString("action_name", "upload")
                    event.bundle.putString("reason", error.code.toString())
                    event.putInt(version, "version")
                    EventTracker.track(event)
                }
            })
        } catch (e: CryptoException) {
            listener?.onError(Error(e.message))
        }
    }

    /**
     * Each version is the stored one plus 1, and a missing value counts as 0. For example, a key
     * at version 3 gives keyVersion 4. The old contents survive only when the trimmed ids match
     * and the old key decrypts them. Every other case uploads an empty keychain at the bumped
     * versions.
     */
    fun reencryptKeychain(
        user: User,
        encryptedPassword: ByteArray?,
        userId: String?,
        oldDecryptKeychainKey: ByteArray?
    ) {
        // Retrieve the versions
        val keyVersion = (user.keychainKey()?.version() ?: 0) + 1
        val keychainVersion = (user.keychain()?.version() ?: 0) + 1
        val userIdWithOutSpace = user.id().trim()

        // Check if the keychain has same userId & we have the oldDecryptKeychainKey
        if (userIdWithOutSpace == userId?.trim() && oldDecryptKeychainKey != null) {
            Logger.info("Keychain Configuration: Keychain decrypted --> reencrypted it with a new keychain key")
            try {
                // Decrypt the keychain with the oldDecryptKeychainKey
                val keychain =
                    decryptKeychainWithKey(user.keychain()!!, oldDecryptKeychainKey)

                // Generate a new key & update the keychain version
                val newKeyFrame = generateKey(keyVersion)
                // This decrypted keychain is uploaded with its new version and, unlike in
                // createKeychain, does not pass through the migration manager.
                keychain.version = keychainVersion

                // Re-encrypt it with the new key and upload it
                uploadKeychain(user, newKeyFrame, keychain, encryptedPassword)
            } catch (e: CryptoException) {
                Logger.info("Keychain Configuration: Keychain key invalid --> create new one with new keychain")
                createKeychain(user, generateKey(keyVersion), encryptedPassword, keychainVersion)
            }
        } else {
            Logger.info("Keychain Configuration: Not valid Keychain --> create new one with new version")
            createKeychain(user, generateKey(keyVersion), encryptedPassword, keychainVersion)
        }
    }
}
