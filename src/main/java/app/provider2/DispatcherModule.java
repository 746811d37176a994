/*
 * Provides a new PushDispatcherImpl on each call; the module argument is unused.
 */
package app.provider2;

import app.inject.Provider;

public final class DispatcherModule implements Provider {

    public static PushDispatcherImpl provideDispatcher(PushModule module) {
        return new PushDispatcherImpl();
    }
}
