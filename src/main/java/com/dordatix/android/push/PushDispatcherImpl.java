/*
 * Sends push bundles to a handler chosen by their push_type value, falling back to a default
 * handler. Every lookup and every change to the handler table goes through one DispatchQueue
 * created with the Serial type. dispatch submits its work with runSync, while the two setters use
 * execute.
 */
package com.dordatix.android.push;

import android.os.Bundle;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

import java.util.HashMap;

class PushDispatcherImpl implements PushDispatcher {

    private final HashMap<String, PushHandler> handlers;
    private PushHandler defaultHandler;

    private final DispatchQueue queue = new DispatchQueue("PushDispatcherImpl", DispatchQueueType.Serial);

    PushDispatcherImpl() {
        this.handlers  = new HashMap<>();
    }

    @Override
    public final void dispatch(final Bundle data) {

        queue.runSync(() -> handleBundle(data));
    }

    private void handleBundle(Bundle bundle) {

        // A missing push_type gives null, which skips the typed lookup. Example: push_type "chat"
        // with a "chat" handler registered goes to that handler. A type with no handler goes to
        // the default handler, and with no default handler the bundle is dropped.
        String type = bundle.getString("push_type", null);

        PushHandler handler = null;
        if (type != null) {
            handler = handlers.get(type);
        }

        if (defaultHandler == null && handler == null) {
            return;
        }

        if (handler != null) {
            handler.handlePush(type, bundle);
        } else {
            defaultHandler.handlePush(type, bundle);
        }
    }

    @Override
    public final void setDefaultHandler(final PushHandler handler) {

        queue.execute(() -> defaultHandler = handler);
    }

    @Override
    public final void registerHandler(final String type, final PushHandler handler) {

        queue.execute(() -> handlers.put(type, handler));
    }
}
