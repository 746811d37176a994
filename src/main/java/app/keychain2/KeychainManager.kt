/*
 * Holds the user's decrypted keychain in memory and keeps it in step with the encrypted copy on
 * the current user model. setKeychainKey must run first: it stores the local key and registers the
 * refresh listener, and reads then decrypt lazily through ensureKeychainLoaded. Writes merge keys
 * by UUID, bump the version, re-encrypt with the local key and upload through KeychainUpdater,
 * with KeychainUploadCallback reporting the result.
 */
package app.keychain2

import analytics.AnalyticsEvent
import com.dordatix.basekeystore.keychain.CryptoException
import com.dordatix.logger.Logger
import app.dispatch.BaseDataCreator
import app.events2.LocationAction
import keychain.FrameRequest
import keychain.FrameWrapper
import keychain.KeyStoreManager
import keychain.Keychain
import app.transform.KeychainMigrationManager as MigrationManager
import app.keychain2.Keychain as DecryptedKeychain
import app.graph.units.User
import app.parsers.ColorValueGetter
import app.analytics.EventTracker
import java.util.UUID

class KeychainManager(
        val userNotifier: LocationAction,
        val baseDataDispatcher: BaseDataCreator,
        val keychainUpdater: KeychainUpdater,
        val migrationManager: MigrationManager) :
    Keychain {

    /**
     * Cached result of the last successful decrypt or local update; null means not loaded, and a
     * failed decrypt leaves the previous value in place.
     */
    var keychain: DecryptedKeychain? = null
    /**
     * Set through setRefreshListener; after each successful decrypt its property is cast to
     * KeyStoreManager to run migrateToKeychain.
     */
    var refreshCallback: Keychain.Resolver? = null
    /**
     * Key frame passed to both decrypt and encrypt; null until setKeychainKey, and reset clears
     * it.
     */
    var localKey: FrameWrapper? = null
    val refreshListener = KeychainRefreshListener(this)

    override fun setRefreshListener(refreshListener: ColorValueGetter) {
        refreshCallback = refreshListener
    }

    override fun isKeychainKeyValid(): Boolean {
        val user = userNotifier.currentModel as User?
        if (user != null) {
            val data = user.encryptedKeychain()
            if (data != null) {
                try {
                    // Only success matters and the decrypted result is discarded; a null localKey
                    // makes the !! throw, which the generic catch reports as "Unknown Exception"
                    // and turns into false.
                    decryptKeychain(data, localKey!!)
                    val version = data.version()
                            .toInt()
                    val event = AnalyticsEvent("KEYCHAIN_SUCCESS", 1)
                    event.params.putString("action_name", "decrypt")
                    event.putInt(version, "version")
                    EventTracker.track(event)
                    return true
                } catch (e: Exception) {
                    Logger.error("Keychain key is present but seems corrupted, %s",
                            e.message)
                    val reason = when (e) {
                        is CryptoException -> "CryptoException [${e.code}]"
                        is IllegalStateException -> "IllegalStateException"
                        else -> "Unknown Exception"
                    }
                    val version = data.version()
                            .toInt()
                    val event = AnalyticsEvent("KEYCHAIN_ERROR", 1)
                    event.params.putString("action_name", "decrypt")
                    event.params.putString("reason", reason)
                    event.putInt(version, "version")
                    EventTracker.track(event)
                    return false
                }

            } else {
                return false
            }
        } else {
            return false
        }
    }

    override fun getKeys(request: FrameRequest?): List<FrameWrapper> {
        ensureKeychainLoaded()
        // A null request returns every key unfiltered; an empty list also comes back when the
        // keychain could not be decrypted.
        return keychain?.keys?.let { if (request == null) it else KeyStoreManager.filterKeys(request, false, it) }
                ?: emptyList()
    }

    override fun setKeychainKey(key: FrameWrapper) {
        Logger.info("Setting keychain key and initializing Keychain Manager")
        localKey = key
        // Removing before adding keeps the listener registered once even when the key is set
        // repeatedly.
        userNotifier.removeListener(refreshListener)
        userNotifier.addListener(refreshListener)
    }

    override fun getKey(keyId: UUID): FrameWrapper? {
        ensureKeychainLoaded()
        return keychain?.keys?.firstOrNull { it.getUuid() == keyId }
    }

    override fun setKeys(newKeys: ArrayList<FrameWrapper>, listener: Keychain.KeychainListener) {
        ensureKeychainLoaded()
        // Works on a copy, so the cached keychain changes only when updateKeys installs the merged
        // list. Example: keys [A, B] with newKeys [B2 with cuts, A2 without] give [A, B2] and then
        // [B2], so a key without cuts deletes its UUID and a later duplicate UUID in newKeys wins.
        keychain?.keys?.toMutableList()?.let {
            newKeys.forEach { key ->
                // Remove the key from the list and then add it, except if it was an empty key
                it.removeAll { it.getUuid() == key.getUuid() }
                if (key.getCuts()
                                .isNotEmpty()) {
                    it.add(key)
                }
            }
            updateKeys(it, listener)
        } ?: run {
            Logger.error(" Keychain was null when trying to set keys")
        }
    }

    override fun reset() {
        keychain = null
        localKey = null
        userNotifier.removeListener(refreshListener)
    }

    /**
     * Does nothing without a local key or an encrypted keychain on the user; only CryptoException
     * and IllegalStateException are caught and logged, leaving the cached keychain unchanged.
     */
    fun decryptKeychain() {
        val localKeychainKey = localKey ?: run {
            Logger.warn("Local keychain key is null, cannot decrypt")
            return
        }

        val user = userNotifier.currentModel as User?
        val data = user?.encryptedKeychain()
        data?.let { blob ->
            try {
                keychain = decryptKeychain(blob, localKeychainKey)
                refreshCallback?.let {
                    ((it as ColorValueGetter).property as KeyStoreManager)
                            .migrateToKeychain()
                }

                logKeychainKeys(keychain)
            } catch (e: CryptoException) {
                logDecryptError(user, e)
            } catch (e: IllegalStateException) {
                Logger.error("KeychainManager: could not deserialize keychain: ${e.message}")
            }
        } ?: Logger.warn("No keychain to decrypt")
    }

    /**
     * Logs each key's UUID and, per cut, its type and data size; part contents are not written.
     */
    fun logKeychainKeys(current: DecryptedKeychain?) {
        current?.let {
            val keys = it.keys
            Logger.info("Keychain was decrypted successfully with ${keys.size} keys")
            keys.forEachIndexed { index, key ->
                val cuts = key.getCuts()
                val uuid = key.getUuid()
                val size = cuts.size
                Logger.debug("Key #$index, id $uuid with $size cuts")
                cuts.forEachIndexed { partIndex, fpw ->
                    val type = fpw.part.getType()
                    val valueSize = fpw.part.getData()?.size ?: 0
                    Logger.debug("-> Cut #$partIndex, type:$type, value size: $valueSize")
                }
            }
        }
    }

    fun logDecryptError(user: User?, e: CryptoException) {
        // Also used for encrypt failures from updateKeys; every value falls back to 0 or "N/A", so
        // a missing user or key still produces a log line.
        val blobSize = user?.encryptedKeychain()?.blob()?.length ?: 0
        val version = user?.encryptedKeychain()?.version()?.toString() ?: "N/A"
        val cutSize = localKey?.getPart(30)?.part?.data?.size ?: 0
        Logger.error(
                "KeychainManager CryptoException: " + e.message + "." + "Blob size: " + blobSize + ", " + "Version: " + version + ", " + "Keychain key cut size : " + cutSize)
    }

    fun ensureKeychainLoaded() {
        // Decrypts only when nothing is cached, so a loaded keychain stays as it is until reset or
        // a refresh listener decrypts again.
        if (keychain == null) decryptKeychain()
    }

    fun updateKeys(newKeys: List<FrameWrapper>, listener: Keychain.KeychainListener) {
        ensureKeychainLoaded()

        // The trailing throw fires only when there is no user or no user id; otherwise the return
        // inside the let skips it.
        val user = userNotifier.currentModel as User?
        user?.id()?.let { userId ->
            keychain?.let { current ->
                val ks = DecryptedKeychain(current.version + 1, newKeys.toMutableList())
                // Store new keychain
                keychain = ks

                try {
                    val localKeychainKey = localKey ?: throw
                    CryptoException("Null Keychain Key", 1)
                    val newEncryptedKeychain = encryptKeychain(ks, localKeychainKey)
                    val version = newEncryptedKeychain.version()
                            .toInt()
                    // The encrypted key argument is null, so only the keychain is sent; the
                    // callback receives the new version and the key list for a retry after a
                    // conflict.
                    keychainUpdater.uploadUserData(newEncryptedKeychain,
                            null,
                            userId,
                            KeychainUploadCallback(version,
                                    listener,
                                    this@KeychainManager,
                                    newKeys))
                } catch (e: CryptoException) {
                    logDecryptError(userNotifier.currentModel as User?, e)
                }
            } ?: run {
                Logger.error(" Keychain was null when trying to update keys")
            }
            return
        } ?: throw IllegalStateException("Null user when trying to update keychain")
    }

}
