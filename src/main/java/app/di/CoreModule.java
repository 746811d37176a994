/*
 * Provides a new ErrorDispatcher on each call; stateUtils is only null-checked.
 */
package app.di;

import app.inject.Provider;
import app.observable.ErrorDispatcher;

public final class CoreModule implements Provider {
    public static ErrorDispatcher provideCoreService(StateUtils stateUtils) {
        stateUtils.getClass();
        return new ErrorDispatcher();
    }
}
