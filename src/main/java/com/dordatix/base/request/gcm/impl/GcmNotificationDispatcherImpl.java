/*
 * Routes incoming push data bundles to a handler picked by the bundle's "push_type" string, or to
 * a fallback handler set through setHandler when no specific handler is found. Both setting the
 * fallback and dispatching run as tasks on one DispatchQueue created with the Serial type. As a
 * result, the fallback field is written and read only from tasks on that queue.
 */
package com.dordatix.base.request.gcm.impl;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.dordatix.base.request.gcm.GcmNotificationDispatcher;
import com.dordatix.base.request.gcm.GcmNotificationHandler;
import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

import java.util.HashMap;

public class GcmNotificationDispatcherImpl implements GcmNotificationDispatcher {


    private final Context context;
    private final NotificationManager notificationManager;
    /**
     * Handlers keyed by push_type value; a type with no entry makes get return null, which leaves
     * only the fallback.
     */
    private final HashMap<String, GcmNotificationHandler> handlers = new HashMap<>();
    private final DispatchQueue queue = new DispatchQueue(GcmNotificationDispatcherImpl.class.getSimpleName(), DispatchQueueType.Serial);

    @Override
    public void setHandler(final GcmNotificationHandler handler) {
        // The assignment runs on the same queue as the dispatch tasks, so it never interleaves
        // with a handler lookup.
        queue.runSync(new Runnable() {
            @Override
            public void run() {
                fallbackHandler = handler;
            }
        });
    }

    public GcmNotificationDispatcherImpl(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private GcmNotificationHandler fallbackHandler;

    @Override
    public final void dispatch(final Bundle bundle) {
        // execute only queues the work, and the bundle is read later on the queue.
        queue.execute(new Runnable() {
            @Override
            public void run() {
                final GcmNotificationHandler handler = null;
                // A bundle without the key yields null and skips the map lookup entirely.
                String type = bundle.getString("push_type", null);
                GcmNotificationHandler currentHandler;
                if (type != null) {
                    currentHandler = handlers.get(type);
                } else {
                    currentHandler = handler;
                }
                // A type-specific handler wins over the fallback, and with neither the bundle is
                // dropped without any error. Example: "chat" with a registered "chat" handler goes
                // there; "promo" with no entry goes to the fallback if one is set.
                if (fallbackHandler != null || currentHandler != null) {
                    final android.support.v4.app.NotificationCompat.Builder b = new android.support.v4.app.NotificationCompat.Builder(context);
                    if (currentHandler != null) {
                        currentHandler.handle(bundle);
                    } else {
                        fallbackHandler.handle(bundle);

                    }

                }
            }
        });
    }
}
