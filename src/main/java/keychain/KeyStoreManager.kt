/*
 * Keeps an in-memory cache of key frames by UUID and persists it to one file as Base64 of frames
 * serialized with a seed kept in shared preferences and an optional user key. On construction it
 * loads or creates the seed, fills the cache and derives the status. Queries merge cached frames
 * with those from the Keychain, and loading pushes qualifying cached frames into the Keychain.
 */
package keychain

import android.content.Context
import android.util.Base64
import com.dordatix.framing.Frames
import com.dordatix.logger.Logger
import app.parsers.ColorValueGetter as Filter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class KeyStoreManager(
    val context: Context,
    val cache: TaskQueue,
    val storage: FileStringReader,
    val keysGenerator: CryptoProvider,
    seedStore: PrefsStore,
    val keychainConfigurer: SyncClient,
    val keychainManager: Keychain
) {
    /**
     * Held as SeedStore but cast to PrefsStore wherever the seed preference is read or written.
     */
    val seedStore: SeedStore
    val statusListeners: MutableSet<StatusListener?>
    val migrationListeners: MutableSet<MigrationListener?>

    // Cache
    val keys: ConcurrentHashMap<UUID, FrameWrapper>

    // Encryption keys
    var seedKey: ByteArray?
    var userKey: ByteArray?

    var unlocked: Boolean = false
    var keychainConfigured: Boolean = false
    var storedVersion: Int = 0
    /**
     * 3 whenever the user is not unlocked; queryKeys asks filterKeys for encryption only while
     * this is 1.
     */
    var status: Int = 0

    /**
     * The seed must exist before loadKeys, because stored frames are parsed with it, and
     * refreshStatus reads the signing key and stored key from the cache that loadKeys fills.
     */
    init {
        statusListeners = HashSet()
        migrationListeners = HashSet()
        keys = ConcurrentHashMap()
        userKey = null
        unlocked = false
        keychainConfigured = false
        storedVersion = 0
        status = 3
        this.seedStore = seedStore

        // Init
        seedKey = loadOrCreateSeed()
        loadKeys()
        refreshStatus()
    }

    // The signing key is the stored frame of type 3, or a new empty one
    val signingKey: FrameWrapper
        get() {
            // Iteration order of a ConcurrentHashMap is not defined, so with several type-3 frames
            // any one may be returned; a frame created below is not cached until saveKey stores
            // it.
            for (key in keys.values) {
                if (key.frame.type == 3) {
                    return key
                }
            }
            return FrameWrapper.create(3)
        }

    /**
     * Matches type-2 frames having part 30 with any value; cached frames come first because
     * queryKeys appends Keychain results after them.
     */
    fun findStoredKey(): FrameWrapper? {
        val frameRequest = FrameRequest(2)
        frameRequest.addAttribute(PartValues(30))
        val localKeys = queryKeys(frameRequest)
        if (localKeys.isEmpty()) {
            return null
        }
        if (localKeys.size > 1) {
            Logger.error("More than one key stored in KeyStoreManager: " + localKeys.size)
        }
        return localKeys[0]
    }

    /**
     * Returns null if the signing key lacks part 36 or 34; SigningKeyTask runs only while this is
     * null.
     */
    fun createKeychainKey(): FrameWrapper? {
        val signingKey = signingKey
        val privateKey = signingKey.getPart(36)
        val publicKey = signingKey.getPart(34)
        if (privateKey == null || publicKey == null) return null
        val keychainKey = FrameWrapper.create(3)
        keychainKey.editPart(privateKey)
        keychainKey.editPart(publicKey)
        return keychainKey
    }

    fun refreshStatus() {
        val sk = signingKey
        val keychain = sk.getPart(16)
        val version = sk.getPart(18)

        val keychainKey = findStoredKey()

        // Part 18 data 0,0,0,2 gives storedVersion 2 and status 1; with no part 18 the version is
        // 0 and status 3. Part 16 counts as set when its first byte is non-zero.
        storedVersion =
            version?.part?.data?.let { ByteBuffer.wrap(it).getInt() } ?: 0
        val keychainConfigured = keychain?.part?.data?.let { ByteBuffer.wrap(it).get() != 0.toByte() } ?: false
        updateStatus(
            userKey, keychainConfigured, keychainKey != null,
            if (storedVersion == 0) 3 else 1
        )
    }

    // Processes
    fun loadKeys() {
        // Reads from storage
        val data = storage.readString()
        // Clearing first means a missing or unreadable file leaves an empty cache rather than
        // stale frames.
        keys.clear()
        if (data != null) {
            val decodedData = Base64.decode(data, Base64.NO_WRAP)
            if (decodedData != null) {
                val localKeys = Frames.parse(context, decodedData, seedKey, userKey)
                if (localKeys == null) {
                    Logger.error("Couldn't parse stored data.")
                } else {
                    for (fw in localKeys.frames) {
                        val w = FrameWrapper(fw)
                        keys[w.uuid] = w
                    }
                }

                // We perform a check on shared keys. If there are local keys to migrate to Keychain, we create a MigrationContext to retrieve
                // Shared keys that are concerned by the migration and we try to migrate them to the Keychain.
                migrateToKeychain()
            } else {
                Logger.error("Couldn't decode storage.")
            }
        }
    }

    /**
     * Selects type-2 frames whose part 38 holds the big-endian int 1, bytes 0,0,0,1, keeping only
     * those tagged 43, which came from the cache. A KeyMigrationListener deletes them from the
     * cache and file once the Keychain accepts them.
     */
    fun migrateToKeychain() {
        val migrationContext = MigrationContext(keychainManager, this)
        val frameRequest = FrameRequest(2)
        frameRequest.addAttribute(PartValues(38, ByteBuffer.allocate(4).putInt(1).array()))
        // Only the keys that are still held locally need to be migrated
        val keysToMigrate = queryKeys(frameRequest).filterTo(ArrayList()) { it.version == 43 }
        if (keysToMigrate.isNotEmpty()) {
            Logger.info("Migrating " + keysToMigrate.size + " into Keychain")
            val listener = KeyMigrationListener(keysToMigrate, migrationContext)
            migrationContext.keychainManager.setKeys(keysToMigrate, listener)
        }
        // Notified on every call, whether or not any key was sent.
        for (listener in migrationListeners) {
            listener!!.onMigrated()
        }
    }

    fun persistKeys() {
        val data = Frames(keys.values.map{it.frame}.toTypedArray()).serialize(context, seedKey, userKey)
        val encodedData = Base64.encodeToString(data, Base64.NO_WRAP)

        // The Base64 string is written as a serialized Java object; an IOException is only logged,
        // leaving the cache ahead of the file.
        try {
            FileOutputStream(storage.file).use { fos ->
                ObjectOutputStream(fos).use { os ->
                    os.writeObject(encodedData)
                }
            }
        } catch (e: IOException) {
            Logger.exception(e)
        }
    }

    /**
     * When encrypt is false the cached objects themselves are returned, so setting version below
     * also changes the cache entries.
     */
    fun queryKeys(frameRequest: FrameRequest): ArrayList<FrameWrapper> {
        val localKeys: ArrayList<FrameWrapper> =
            ArrayList(filterKeys(frameRequest, status == 1, keys.values))

        // Extracting any keychain key and merging them.
        for (k in localKeys) {
            // 43 marks frames from the cache and 42 frames from the Keychain; migrateToKeychain
            // relies on this tag.
            k.version = 43
        }
        val keychainKeys = keychainManager.getKeys(frameRequest)
        for (k in keychainKeys) {
            k.version = 42
        }
        localKeys.addAll(keychainKeys)
        return localKeys
    }

    /**
     * Without a seed in ks_key_0, any stored file was serialized with an unknown seed, so it is
     * deleted before a random UUID's bytes are committed as the new seed; a failed commit returns
     * null.
     */
    fun loadOrCreateSeed(): ByteArray? {
        // Gets a saved seed from shared pref
        var seed: ByteArray?
        val encodedSeed: String? = (seedStore as PrefsStore).preferences.getString("ks_key_0", null)
        seed = if (encodedSeed != null) Base64.decode(encodedSeed, Base64.NO_WRAP) else null

        if (seed == null) {
            val data = storage.readString()
            if (data != null) Logger.error("No seed. Clearing storage.")
            clearStorage()

            // Stores seed in the shared preference (the SharedPreferences implementation is persistant)
            seed = androidx.appcompat.widget.UuidBytes.toBytes(UUID.randomUUID())

            if (!(seedStore as PrefsStore).preferences.edit().putString("ks_key_0", Base64.encodeToString(seed, Base64.NO_WRAP)).commit()) {
                Logger.error("Failed to save seed.")
                return null
            }
        }

        return seed
    }

    /**
     * A built key with no nonCutParts is deleted instead of stored; either way the whole file is
     * rewritten.
     */
    fun saveKey(builder: FrameWrapper.Builder) {
        val key = builder.build()
        if (key.nonCutParts.isEmpty()) {
            keys.remove(key.uuid)
        } else {
            keys[key.uuid] = key
        }
        persistKeys()
    }

    /**
     * Fails only when the file exists and cannot be deleted, leaving the cache and user key
     * unchanged.
     */
    fun clearStorage(): Boolean {
        val f: File = storage.file
        if (f.exists() && !f.delete()) {
            Logger.error("Failed to clear storage.")
            return false
        }
        keys.clear()
        userKey = null
        return true
    }

    /**
     * The task queue is cleared in all cases, the rest only if the file was deleted. The seed
     * preference is removed first so loadOrCreateSeed generates a new seed.
     */
    fun resetKeyStore() {
        cache.clear()
        if (clearStorage()) {
            val keysharingPref = context.getSharedPreferences("keysharing_helper", Context.MODE_PRIVATE)
            keysharingPref.edit().remove("keysharing_popup_skipped").apply()
            keychainManager.reset()

            if (!(seedStore as PrefsStore).preferences.edit().remove("ks_key_0").commit()) {
                Logger.error("Failed to clear seed.")
            }
            seedKey = loadOrCreateSeed()
            refreshStatus()
        }
    }

    /**
     * Status is forced to 3 unless userUnlocked is true. A user key differing in content,
     * including to or from null, triggers loadKeys. Listeners hear only of changes to status, the
     * unlocked flag or the configured flag, not of a key change alone.
     */
    fun updateStatus(key: ByteArray?, userUnlocked: Boolean, keychainConfigured: Boolean, status: Int) {
        Logger.debug("Update KeyStoreManager status : $status")

        val keyChanged = !userKey.contentEquals(key)
        val lock = if (userUnlocked) status else 3

        // Changes indicated to the outside world
        val statusChanged = this.status != lock
        val unlockedChanged = unlocked != userUnlocked
        val keychainConfiguredChanged = this.keychainConfigured != keychainConfigured

        // Sets the current configuration status
        unlocked = userUnlocked
        this.keychainConfigured = keychainConfigured

        this.status = lock
        if (keyChanged) {
            userKey = key
            loadKeys()
        }
        val localStoredKey = this.findStoredKey()
        if (keychainConfigured && localStoredKey != null) {
            keychainManager.setKeychainKey(localStoredKey)
            keychainManager.setRefreshListener(Filter(this))
        } else {
            if(keychainConfigured) {
                Logger.error("Keychain is configured but keychain key is not present in keystore")
            }
        }

        if (statusChanged || unlockedChanged || keychainConfiguredChanged) {
            for (listener in statusListeners) {
                listener!!.onStatusChanged()
            }
        }
    }

    interface ResultCallback {
        fun onSuccess()
        fun onError(error: Error)
    }

    interface StatusListener {
        fun onStatusChanged()
    }

    interface MigrationListener {
        fun onMigrated()
    }

    companion object {
        /**
         * Type-3 requests always yield an empty list. A frame passes if it has the requested type
         * and every requested part, and, where values are given, that part's data equals one of
         * them; PartValues(38, 0,0,0,1) admits only frames whose part 38 is exactly those four
         * bytes.
         */
        @JvmStatic
        fun filterKeys(frameRequest: FrameRequest, encrypt: Boolean, elements: Collection<FrameWrapper>): ArrayList<FrameWrapper> {
            val out = ArrayList<FrameWrapper>()
            val frameType = frameRequest.type
            if (frameType == 3) {
                return out // Not returning signing keys
            }

            val attributes = frameRequest.attributes.toList()

            // Filters parts
            elements@ for (element in elements) {
                // Filters types
                if (element.frame.type != frameType) continue

                // Skips the frame if a requested part is missing or matches none of the values received
                if (attributes.isNotEmpty()) {
                    outer@ for (pv in attributes) {
                        val part = element.getPart(pv.type)
                        val values = pv.values
                        if (part == null) {
                            continue@elements
                        }
                        if (values == null) {
                            continue
                        }
                        val data = part.part.data
                        inner@ for (value in values) {
                            if (value.contentEquals(data)) {
                                continue@outer // Found
                            }
                        }
                        continue@elements  // Not found
                    }
                }
                out.add(if (encrypt == true) element.withEncryption() else element)
            }
            return out
        }
    }
}
