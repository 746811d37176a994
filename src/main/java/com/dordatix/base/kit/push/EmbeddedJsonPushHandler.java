/*
 * Turns an incoming push bundle into a payload, lets sub-handlers registered for its type veto it,
 * and otherwise filters it through the drop manager and dispatches it as a home update action.
 * Registration and removal run on a private serial queue and change the map under the object's
 * lock, which pushes also take while copying a list.
 */
package com.dordatix.base.kit.push;

import android.os.Bundle;

import com.dordatix.android.push.PushHandler;
import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.logger.Logger;
import com.dordatix.netflux.dispatchers.Dispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmbeddedJsonPushHandler implements PushHandler {

    private final Dispatcher dispatcher;
    private final EmbeddedJsonPushCreator creator;
    private final EmbeddedJsonPushDropManager dropManager;
    /**
     * One list per push type; the same handler may be added twice and then runs twice per push.
     */
    private final HashMap<String, List<SubHandler>> handlersByType;
    private final DispatchQueue dispatchQueue;

    public EmbeddedJsonPushHandler(
            Dispatcher dispatcher,
            EmbeddedJsonPushCreator creator,
            EmbeddedJsonPushDropManager dropManager
    ) {
        this.handlersByType = new HashMap<>();
        this.dispatchQueue = new DispatchQueue("EmbeddedJsonPushHandler", DispatchQueueType.Serial);

        this.dispatcher = dispatcher;
        this.creator = creator;
        this.dropManager = dropManager;
    }

    public interface SubHandler {
        /**
         * @return {@code true} if the push notification should be dispatched
         * into the NetFlux data flow, {@code false} otherwise
         */
        boolean handle(String pushType, EmbeddedJsonPushPayload payload);
    }

    @Override
    public void handlePush(String pushType, Bundle pushPayload) {
        String parameterString = pushPayload.getString("extra_params");
        EmbeddedJsonPushPayload payload = creator.parsePushPayload(parameterString);

        boolean shouldProcess = true;

        String type = payload.type();
        if (type != null) {
            List<SubHandler> list;
            // Copying under the lock lets the handlers run unlocked while registrations change the
            // original list.
            synchronized (this) {
                list = this.handlersByType.get(type);
                list = list == null ? null : new ArrayList<>(list);
            }
            if (list != null) {
                for (SubHandler handler : list) {
                    try {
                        // Compound assignment still calls every handler after one returns false;
                        // results true, false, true give false and the push is dropped. A throwing
                        // handler is logged and leaves the result as it was.
                        shouldProcess &= handler.handle(type, payload);
                    } catch (Exception e) {
                        Logger.errorLogger.log(e);
                    }
                }
            }
        }

        // A null type, or no handlers for it, leaves shouldProcess true, so the payload is
        // dispatched.
        if (shouldProcess) {
            EmbeddedJsonPushPayload filteredPayload = dropManager.filterData(payload);
            this.dispatcher.dispatchAction(new UpdateHomeWithTortaRixAction(filteredPayload));
        }
    }

    public void registerHandler(final String pushType, final SubHandler handler) {
        // The handler is added later on the queue, so a push handled right after this returns may
        // miss it.
        this.dispatchQueue.execute(() -> addHandler(pushType, handler));
    }

    // Needs to be run on dispatch queue
    private synchronized void addHandler(String pushType, SubHandler handler) {
        List<SubHandler> list = this.handlersByType.get(pushType);
        if (list == null) {
            list = new ArrayList<>();
            this.handlersByType.put(pushType, list);
        }
        list.add(handler);
    }

    public void unregisterHandler(final String pushType, final SubHandler handler) {
        dispatchQueue.execute(() -> removeHandler(pushType, handler));
    }

    // Needs to be run on dispatch queue
    private synchronized void removeHandler(final String pushType, SubHandler handler) {
        List<SubHandler> list = this.handlersByType.get(pushType);
        if (list == null) {
            return;
        }
        // Removes one equal entry; a handler added twice needs two calls.
        list.remove(handler);
    }
}
