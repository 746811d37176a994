/*
 * Callbacks implementation carrying a mutable user API configuration.
 */
package app.api;

import app.user.UserApi;
import keychain.Callbacks;

public final class Session implements Callbacks {
    public UserApi config;
}
