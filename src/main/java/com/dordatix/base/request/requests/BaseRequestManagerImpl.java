/*
 * Keeps a list of pending requests whose head is treated as running, and changes the list only
 * from tasks posted to the subclass's dispatch queue. A new request absorbs the listeners of
 * waiting requests equal to it, and update requests are moved behind it, sorted by the subclass
 * comparator. BaseRequestManagerListener is the completion hook: success notifies callers, drops
 * the head and asks for the next request, while failure clears the whole list. When a command
 * arrives while an update is at the head, the update's callers move to a queued copy of it.
 */
package com.dordatix.base.request.requests;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.dispatch.DispatchQueue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class BaseRequestManagerImpl implements BaseRequestManager {

    /**
     * Read and replaced inside dispatch-queue tasks and by addRequest, which addRequestOnQueue
     * calls from such a task.
     */
    List<ApiBasePreRequest> requests = new ArrayList<>();

    /**
     * Get the dispatch queue on which the requests collection will be processed.
     *
     * @return DispatchQueue
     */
    protected abstract DispatchQueue getDispatchQueue();

    /**
     * Define the {@link Comparator} to sort all the ApiBaseRequests
     *
     * @return The comparator to use.
     */
    protected abstract Comparator<ApiBasePreRequest> getComparator();

    public List<ApiBasePreRequest> getApiBasePreRequests() {
        return requests;
    }

    public void executeFirstRequestInQueue() {
        getDispatchQueue().execute(new Runnable() {
            @Override
            public void run() {
                if (!requests.isEmpty()) {
                    ApiBasePreRequest request = requests.get(0);
                }
            }
        });
    }

    @Override
    public void addRequestOnQueue(final ApiBasePreRequest request) {
        getDispatchQueue().execute(new Runnable() {
            @Override
            public void run() {
                addRequest(request);

                // Size 1 means the list was empty, so nothing is running and the new head must be
                // started.
                if (requests.size() == 1) {
                    executeFirstRequestInQueue();
                }
            }
        });
    }

    public void addRequest(ApiBasePreRequest request) {
        // Collects update requests to be placed after the new request.
        List<ApiBasePreRequest> recepyUpdate = new ArrayList<>();
        if (requests.size() > 0) {
            ApiBasePreRequest first = requests.get(0);
            // The first request may already be running, so it is kept at the head of the queue.
            List<ApiBasePreRequest> newQueue = new ArrayList<>();
            newQueue.add(first);

            // When a command joins a list whose head is an update, the head's callers are given to
            // a copy of the head queued behind the command, and the head stops notifying them.
            if (request.isCommand()) {
                Iterator<GenericListener<GenericResponse>> iterator = first.getListeners().iterator();
                if (first.isUpdate() && iterator.hasNext()) {
                    // Takes the first listener the set's iterator yields; with more than one
                    // listener, that choice follows HashSet order.
                    Object firstListener = iterator.next();
                    if (firstListener instanceof BaseRequestManagerListener) {
                        BaseRequestManagerListener<GenericResponse> apiBaseRequestManagerListener = (BaseRequestManagerListener<GenericResponse>) firstListener;
                        // The copy is made before ignore() clears the original; both post to the
                        // manager's dispatch queue, so on a queue that runs tasks in order the
                        // copy receives the listeners first.
                        ApiBasePreRequest recepyUpdatedRequest = first.copy();
                        recepyUpdatedRequest.setListener(apiBaseRequestManagerListener.copy());
                        recepyUpdate.add(recepyUpdatedRequest);
                        apiBaseRequestManagerListener.ignore();
                    }
                }
            }
            Set<GenericListener<GenericResponse>> genericListeners;
            // Starts at 1 to keep the head. Example: for [H, U (update), C, X equal to N], adding
            // N gives newQueue [H, C], moves U aside, gives X's callers to N and drops X, ending
            // as [H, C, N, U].
            for (int i = 1; i < requests.size(); i++) {
                ApiBasePreRequest toCompare = requests.get(i);
                if (request.equals(toCompare)) {
                    genericListeners = toCompare.getListeners();
                    for (Object listener : genericListeners) {
                        // Manager listeners are skipped, so only caller listeners move to the new
                        // request.
                        if (listener instanceof GenericListener && !(listener instanceof BaseRequestManagerListener)) {
                            request.getListeners().add((GenericListener) listener);
                        }
                    }
                } else {
                    if (toCompare.isUpdate()) {
                        recepyUpdate.add(toCompare);
                    } else {
                        newQueue.add(toCompare);
                    }
                }
            }
            requests = newQueue;
        }
        requests.add(request);
        if (recepyUpdate.size() > 0) {
            // Updates, including any copy of the head, are sorted with the subclass comparator and
            // placed after the new request.
            Collections.sort(recepyUpdate, getComparator());
            requests.addAll(recepyUpdate);
        }
    }

    /**
     * Wraps a request's caller listeners, leaving out other manager listeners, and drives the
     * manager's list on completion.
     */
    protected static class BaseRequestManagerListener<T extends GenericResponse> implements GenericListener<T> {

        private ListenerCollection<GenericListener<T>> listeners;
        private BaseRequestManagerImpl manager;

        public BaseRequestManagerListener(BaseRequestManagerImpl manager, Set<GenericListener<T>> listeners) {
            // Each add is posted to the manager's dispatch queue rather than run here.
            this.listeners = new ListenerCollection(manager.getDispatchQueue());
            for (GenericListener<T> listener : listeners) {
                if (!(listener instanceof BaseRequestManagerListener)) {
                    this.listeners.add(listener);
                }
            }
            this.manager = manager;
        }

        private BaseRequestManagerListener(BaseRequestManagerImpl manager, ListenerCollection<GenericListener<T>> listeners) {
            this.listeners = new ListenerCollection(manager.getDispatchQueue());
            this.listeners.addAll(listeners);
            this.manager = manager;
        }

        @Override
        public void onSuccess(final T response) {
            listeners.notifyListeners(new ListenerCollection.ListenerCall() {
                @Override
                public void call(Object listener) {
                    if (!(listener instanceof BaseRequestManagerListener)) {
                        ((GenericListener<T>) listener).onSuccess(response);
                    }
                }
            });
            // The head removal is posted before executeFirstRequestInQueue posts its own task, so
            // on an in-order queue the next request is at the head when that task runs.
            manager.getDispatchQueue().execute(new Runnable() {
                @Override
                public void run() {
                    if (!manager.requests.isEmpty()) {
                        manager.requests.remove(0);
                    }
                }
            });
            manager.executeFirstRequestInQueue();
        }

        @Override
        public boolean onFailure(final RequestError error, final boolean needsNewLogin) {
            manager.getDispatchQueue().execute(new Runnable() {
                @Override
                public void run() {
                    // A failure drops every queued request, not only the failed head; callers
                    // waiting on other requests are not notified by this code.
                    manager.requests.clear();
                }
            });
            final boolean[] newLogin = new boolean[]{needsNewLogin};
            listeners.notifyListeners(new ListenerCollection.ListenerCall() {
                @Override
                public void call(Object listener) {
                    if (!(listener instanceof BaseRequestManagerListener)) {
                        // Each caller sees the flag so far, and any true makes the result true.
                        newLogin[0] |= ((GenericListener<T>) listener).onFailure(error, newLogin[0]);
                    }
                }
            });
            return newLogin[0];
        }

        /**
         * The listener can still advance the list on success, but it notifies no caller.
         */
        public void ignore() {
            listeners.clear();
        }

        /**
         * Uses the private constructor, which adds the current listeners to a new collection on
         * the same manager.
         */
        public BaseRequestManagerListener<T> copy() {
            return new BaseRequestManagerListener(manager, listeners);
        }
    }
}
