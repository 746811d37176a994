/*
 * Receives the result of the key exchange queued by KeychainLoginCallback. Success moves on to
 * configureKeystore with the same password and email, while failure is logged and shown as an
 * internal error.
 */
package app.keychain

import com.dordatix.logger.Logger
import com.dordatix.dordatix.R
import keychain.KeyStoreManager
import util.Strings

class KeystoreCallback(
    private val presenter: KeysharingPresenter,
    private val password: String,
    private val email: String,
) : KeyStoreManager.ResultCallback {

    override fun onSuccess() {
        presenter.configureKeystore(password, email)
    }

    override fun onError(error: Error) {
        val message = Strings.concat("Keystore configuration failed: ", error.message)
        Logger.error(message)
        presenter.showError(R.string.KIT__INTERNAL_ERROR)
    }
}
