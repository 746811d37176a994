/*
 * Pairs the Keychain and KeyStoreManager that KeyMigrationListener needs.
 */
package keychain

class MigrationContext(val keychainManager: Keychain, val keyStoreManager: KeyStoreManager)
