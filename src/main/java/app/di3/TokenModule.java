/*
 * Provides a new ConfigParser on each call after a getClass() null check on stateUtils.
 */
package app.di3;

import app.config.ConfigParser;
import app.di.StateUtils;
import app.inject.Provider;

public final class TokenModule implements Provider {
    public static ConfigParser provideTokenStore(StateUtils stateUtils) {
        stateUtils.getClass();
        return new ConfigParser();
    }
}
