/*
 * Provides a new RequestState after null-checking both arguments with getClass(), which throws
 * NullPointerException for a null argument.
 */
package app.di3;

import app.dashboard.RouteHandler;
import app.di.StateUtils;
import app.http.RequestState;
import app.inject.Provider;

public final class FlagsModule implements Provider {

    public static RequestState provideFlags(StateUtils stateUtils, RouteHandler controller2) {
        stateUtils.getClass();
        controller2.getClass();
        return new RequestState();
    }
}
