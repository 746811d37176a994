/*
 * Supplies a KeychainConfigurator to the injection setup. It is built from the notifier, base data
 * creator, updater and migration manager given to the factory method.
 */
package app.attrs

import app.dispatch.BaseDataCreator
import app.events2.LocationAction
import app.inject.Provider
import app.keychain2.KeychainConfigurator
import app.keychain2.KeychainUpdater
import app.text.BackslashEscaper
import app.transform.KeychainMigrationManager

object KeychainProvider : Provider<Nothing> {

    @JvmStatic
    fun provideKeychainMigrator(
        backslashEscaper: BackslashEscaper, userNotifier: LocationAction,
        baseDataDispatcher: BaseDataCreator,
        keychainUpdater: KeychainUpdater,
        keychainMigrationManager: KeychainMigrationManager
    ): KeychainConfigurator {
        // A new instance is made on each call, with the arguments in constructor order: notifier,
        // data creator, updater, then migration manager.
        return KeychainConfigurator(userNotifier, baseDataDispatcher, keychainUpdater, keychainMigrationManager)
    }
}
