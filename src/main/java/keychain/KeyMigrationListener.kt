package keychain

import com.dordatix.logger.Logger

class KeyMigrationListener(
    val keysToMigrate: List<FrameWrapper>, val migrationContext: MigrationContext) : Keychain.KeychainListener {
    /**
     * Removes each migrated key from the local cache, persisting after each actual removal. Keys
     * already gone are skipped.
     */
    override fun onSuccess() {
        // That means that all shared keys that were in local storage and on Keychain have been well migrated
        // In the case of a success all shared keys need to be removed from keystore.
        for (key in keysToMigrate) {
            val keyStoreManager = migrationContext.keyStoreManager
            val uuid = key.uuid
            if (keyStoreManager.keys.remove(uuid) != null) {
                keyStoreManager.persistKeys()
            }
        }
        Logger.info("Shared keys migration success")
    }

    /**
     * Failed keys stay local with part 38 still set, so the next loadKeys tries again.
     */
    override fun onError(errorMessage: String, keychainUpdateError: Keychain.KeychainUpdateError) {
        // In case of errors, keys are not removed from local storage.
        Logger.error("Could not migrate local shared keys")
    }
}
