package app.api

import app.user.UserApi
import keychain.ErrorCallbacks

/**
 * A repository which interacts with the backend server to perform actions.
 */
internal class ApiRepository(private val api: UserApi) :
    ErrorCallbacks
