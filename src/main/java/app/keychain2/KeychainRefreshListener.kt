/*
 * On each user refresh, re-decrypts the keychain and runs migration on it; when migration returns
 * an unequal keychain, its keys are uploaded through updateKeys with MigrationLogger as the
 * listener.
 */
package app.keychain2

import com.dordatix.logger.Logger
import app.events2.LocationListener2
import app.graph.units.User

class KeychainRefreshListener(val manager: KeychainManager) : LocationListener2 {
    override fun setLocation(model: User) {}

    override fun refresh() {
        Logger.debug("Keychain - asking for refresh")
        manager.decryptKeychain()
        manager.keychain?.let {
            val migrated = manager.migrationManager.migrate(it)
            if (it != migrated) {
                val upload = MigrationLogger()
                manager.updateKeys(migrated.keys, upload)
            }
        }
    }
}
