package app.keychain2

import app.events2.LocationListener2
import keychain.FrameWrapper
import keychain.Keychain
import app.graph.units.User

/**
 * An object that only aims at `refresh` the keychain for good again
 */
class KeychainPullRefresh(
        val manager: KeychainManager,
        val keys: List<FrameWrapper>,
        val listener: Keychain.KeychainListener) : LocationListener2 {
    override fun setLocation(model: User) {}

    override fun refresh() {
        // Removes itself first so it runs once. Staying registered would re-upload the same keys
        // on every later refresh.
        manager.userNotifier.removeListener(this)
        // Decrypts first so that updateKeys bumps the version from the latest server copy.
        manager.decryptKeychain()
        manager.updateKeys(keys, listener)
    }
}
