/*
 * Holds requests in a list whose head is the one being sent, sends them one at a time, and orders
 * waiting requests by the priority of their type. Adding a request inserts it by priority and, for
 * a squashable request, folds one waiting request of the same squash type into it. Each sent
 * request gets this object as its listener, so its finish removes the head and sends the next. All
 * list access is guarded by lock, which is reentrant, so a send that finishes synchronously may
 * re-enter onRequestFinished.
 */
package com.dordatix.base.request.queue.impl;

import com.dordatix.analytics.Netatlytics;
import com.dordatix.analytics.event.Event;
import com.dordatix.base.request.queue.PriorityManager;
import com.dordatix.base.request.queue.QueueApi;
import com.dordatix.base.request.queue.QueueRequest;
import com.dordatix.base.request.queue.QueueRequestListener;
import com.dordatix.base.request.queue.SquashRequest;
import com.dordatix.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class QueueApiImpl implements QueueApi, QueueRequestListener {
    private final PriorityManager priorityManager;
    /**
     * Guards queue; the public methods take it and sendFirstRequest runs only while it is held.
     */
    private final Object lock = new Object();

    private List<QueueRequest> queue;
    private static final Event addEvent = new Event("add").putString("category", "test-queue");
    private static final Event squashEvent = new Event("squash").putString("category", "test-queue");

    public QueueApiImpl(PriorityManager priorityManager) {
        this.priorityManager = priorityManager;
        this.queue = new ArrayList<>();
    }

    @Override
    public void onRequestFinished(QueueRequest queueRequest) {
        synchronized (lock) {
            // Only the head can be running; a finish from any other request is logged and the list
            // is left unchanged.
            if (queueRequest.equals(queue.get(0))) {
                queue.remove(0);
                sendFirstRequest();
            } else {
                Logger.d("finished request is not the first request on queue");
            }
        }
    }

    @Override
    public void addRequestOnQueue(QueueRequest request) {
        synchronized (lock) {
            int priority = priorityManager.getPriority(request.getType());
            Netatlytics.track(addEvent);
            if (!queue.isEmpty()) {
                // Insert after the running request, before the first one with a lower priority
                int i = 1;
                // Example with priorities: for [running 5, 3, 1] and a new 2, index 1 holds 3 and
                // does not break, index 2 holds 1 and breaks, so the result is [5, 3, 2, 1]. A
                // request with equal priority goes after the existing ones.
                for (; i < queue.size(); i++) {
                    QueueRequest squashRequest = queue.get(i);
                    if (priority > priorityManager.getPriority(squashRequest.getType())) {
                        break;
                    }
                }
                queue.add(i, request);
            } else {
                queue.add(request);
            }

            if (request instanceof SquashRequest) {
                SquashRequest squashRequest = (SquashRequest) request;
                SquashRequest toSquash = null;
                // Starts at 1 so the running head is never absorbed; the first matching request
                // other than the new one wins, whether it sits before or after it.
                for (int i = 1; i < queue.size(); i++) {
                    QueueRequest secondRequest = queue.get(i);
                    if (secondRequest instanceof SquashRequest) {
                        SquashRequest target = (SquashRequest) secondRequest;
                        if (target.getSquashType().equals(squashRequest.getSquashType()) && !squashRequest.equals(target)) {
                            toSquash = target;
                            break;
                        }
                    }
                }

                if (toSquash != null) {
                    Netatlytics.track(squashEvent);
                    // The new request takes over the absorbed request's listeners and parameters,
                    // so the callers of the absorbed request are still notified when the new one
                    // finishes.
                    squashRequest.addListeners(toSquash.getListeners());
                    squashRequest.squash(toSquash.getParameters());
                    queue.remove(toSquash);
                    toSquash.getSquashType();
                }
            }

            // Size 1 means the new request is the only entry and nothing is running; otherwise the
            // current head's finish moves the queue on.
            if (queue.size() == 1) {
                sendFirstRequest();
            }
        }
    }

    /**
     * The caller must hold lock. If send throws, the error is reported, the request leaves the
     * head and the next request is sent.
     */
    private void sendFirstRequest() {
        if (!queue.isEmpty()) {
            QueueRequest request = queue.get(0);
            // Set before send so the completion callback reaches onRequestFinished.
            request.setRequestListener(this);
            try {
                request.send();
            } catch (Exception e) {
                Logger.errorReporter.report(e);
                // send may have finished the request synchronously and re-entered
                // onRequestFinished under the same lock, which already removed it, so the head is
                // removed only if it is still this request.
                if (!queue.isEmpty() && queue.get(0) == request) {
                    queue.remove(0);
                    sendFirstRequest();
                }
            }
        }
    }
}
