/*
 * Disposable whose dispose is empty, so disposing it changes nothing.
 */
package app.navigation.lifecycle;

import app.compose.runtime.Disposable;

public final class NoOpDisposable implements Disposable {
    @Override
    public final void dispose() { }
}
