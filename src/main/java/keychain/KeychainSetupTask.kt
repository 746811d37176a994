/*
 * Configures the Keychain through a SyncClient with the user's mail and password, then records the
 * result in the KeyStoreManager. A frame received during setup replaces the cached type-2 keys
 * that have part 30, and completion sets the configured flag through updateStatus.
 */
package keychain

import com.dordatix.logger.Logger

class KeychainSetupTask(
    keyStoreManager: KeyStoreManager,
    val keychainConfigurer: SyncClient,
    val userMail: String,
    val userPassword: String
) : BaseTask(keyStoreManager) {

    /**
     * Both stay null and are passed as such to send.
     */
    val deviceToken: String? = null
    val salt: ByteArray? = null

    /**
     * Runs only while unlocked and either not yet configured or holding a key the Keychain reports
     * invalid.
     */
    override fun canRun(): Boolean {
        return manager.unlocked && (!manager.keychainConfigured || !manager.keychainManager.isKeychainKeyValid())
    }

    override fun execute() {
        val listener = object : SyncClient.SyncListener {
            override fun onError(error: Error) {
                Logger.error("Keychain configuration error: ${error.message}")
                callback?.onError(error)
                done = true
            }

            override fun onDone() {
                Logger.debug("Sets the Keychain Configured flag :" + true)
                manager.updateStatus(
                    manager.userKey, manager.unlocked,
                    true, manager.status
                )
                callback?.onSuccess()
                done = true
            }

            // Each removal rewrites the file; saveKey then stores the received frame and rewrites
            // it again.
            override fun onFrame(keychainKey: FrameWrapper) {
                // We remove the (local) Keychain key.
                val request = FrameRequest(2).also {
                    it.addAttribute(PartValues(30))
                }
                val keys = manager.queryKeys(request)

                for (key in keys) {
                    val uuid = key.uuid
                    if (manager.keys.remove(uuid) != null) {
                        manager.persistKeys()
                    }
                }

                manager.saveKey(keychainKey.toBuilder())
            }
        }

        keychainConfigurer.setListener(listener)
        keychainConfigurer.send(userMail, salt, userPassword, deviceToken)
    }
}
