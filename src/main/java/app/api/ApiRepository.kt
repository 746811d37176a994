package app.api

import app.user.UserApi
import keychain.ErrorCallbacks

/**
 * A repository which interacts with the backend server to perform actions.
 */
class ApiRepository(val api: UserApi) :
    ErrorCallbacks
