/*
 * Reads the current user's email and passes the password to accountApi.onError, together with a
 * KeychainLoginCallback that holds both password and email.
 */
package app.keychain

import app.graph.units.User

class KeychainConfigureTask(
    private val presenter: KeysharingPresenter,
    private val password: String,
) : Runnable {
    override fun run() {
        val user = presenter.userNotifier.currentModel as User?
        val email = user?.email
        // A missing user or a missing email ends run() with IllegalStateException.
        if (email == null) {
            throw IllegalStateException("Email was null when trying to configure Keychain")
        }
        presenter.accountApi.onError(password, KeychainLoginCallback(presenter, password, email))
    }
}
