package configuration

import app.api.ApiRepository
import app.user.UserApi

/**
 * Makes the key store's configurer (the user API's repository, which registers the signing key)
 * once, on first need; KeychainUpdater keeps it in configurer.
 */
class KeyStoreConfigurerFactory(val settings: UserApi) {
    var configurer: ApiRepository? = null
}
