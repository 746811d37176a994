/*
 * Routes one push bundle to the handler registered for its push_type, otherwise to the fallback
 * handler, otherwise drops it. It runs on the dispatcher's serial queue, so reading the map never
 * overlaps registerHandler.
 */
package app.provider2;

import android.os.Bundle;

public final class DispatchTask implements Runnable
{
    public final PushDispatcherImpl hash;
    public final Bundle param;

    public DispatchTask(final PushDispatcherImpl hash, final Bundle param) {
        this.hash = hash;
        this.param = param;
    }

    @Override
    public final void run() {
        final PushDispatcherImpl hash = this.hash;
        final Bundle param = this.param;
        final String string = param.getString("push_type", (String)null);
        PushHandler pushHandler;
        if (string != null) {
            pushHandler = hash.handlers.get(string);
        }
        else {
            pushHandler = null;
        }
        // Example: when push_type is absent the type is null, so only a fallback can take the
        // bundle, and it is called with a null type.
        if (hash.fallbackHandler != null || pushHandler != null) {
            if (pushHandler != null) {
                pushHandler.handle(param, string);
            }
            else {
                hash.fallbackHandler.handle(param, string);
            }
        }
    }
}
