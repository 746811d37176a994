/*
 * Push routing: set a handler per push type, receive messages and dispatch bundles.
 */
package app.provider2;

import android.os.Bundle;

import push.PushMessage;

public interface PushDispatcher
{
    void dispatch(final Bundle bundle);

    void onReceive(final PushMessage message);

    void registerHandler(final String pushType, final PushHandler handler);
}
