/*
 * Listener for migration uploads that only logs the outcome; the error reason argument is ignored.
 */
package app.keychain2

import com.dordatix.logger.Logger
import keychain.Keychain

class MigrationLogger : Keychain.KeychainListener {
    override fun onSuccess() {
        Logger.info("Successfully migrated keychain")
    }

    override fun onError(errorMessage: String, reason: Keychain.KeychainUpdateError) = Logger.error(
            "Could not migrate Keychain: $errorMessage")
}
