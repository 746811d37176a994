package app.transform

import app.keychain2.Keychain

/**
 * Brings a keychain to the form this app writes before it is encrypted and uploaded
 * (KeychainConfigurator). The app writes one keychain form, the one it reads (version and keys), so
 * a keychain comes back as it is.
 */
class KeychainMigrationManager {
    fun migrate(keychain: Keychain): Keychain = keychain
}
