/*
 * Keeps an ordered queue of pending requests and reorders it whenever one is added. Additions,
 * head removal on success and clearing on failure are each posted to the subclass's dispatch
 * queue. Each queued request reports back through a BaseRequestManagerListener. That listener fans
 * the response out to the real listeners, then advances or empties the queue. Subclasses supply
 * the dispatch queue and the comparator that orders deferred updates.
 */
package com.dordatix.legacy.base.request.requests;

import com.dordatix.api.error.RequestError;
import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.legacy.base.request.GenericListener;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.library.utils.log.Log;
import com.dordatix.utils.tools.ListenerCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class BaseRequestManagerImpl implements  BaseRequestManager {

    /**
     * Index 0 is the request in progress. Package-private, so the nested listener can pop or clear
     * it; addRequest reassigns it to a new list.
     */
    List<ApiBasePreRequest> requests = new ArrayList<> ();

    protected abstract DispatchQueue dispatchQueue();

    protected abstract Comparator<ApiBasePreRequest> comparator();

    public List<ApiBasePreRequest> getApiBasePreRequests()
    {
        // Returns the live list, not a copy.
        return requests;
    }

    public void executeFirstRequestInQueue()
    {
        dispatchQueue().execute(new Runnable() {
            @Override
            public void run() {
                if (!requests.isEmpty())
                {
                    // the first request is only looked up, nothing is executed here
                    requests.get(0);
                }
            }
        });
    }

    @Override
    public void addRequestOnQueue(final ApiBasePreRequest newRequest) {

        dispatchQueue().execute(new Runnable() {
            @Override
            public void run() {
                addRequest(newRequest);
                // addRequest always keeps the head and appends the new request, so a size of one
                // means the queue was empty before.
                if (requests.size() == 1) {
                    executeFirstRequestInQueue();
                }
            }
        });
    }

    /**
     * Example: queue [U1, C2, U3] (U update, C command) gets a new command C4 equal to none. U1
     * stays first. If U1's listener is a manager listener, a copy U1' is deferred. C2 stays in
     * order and U3 is deferred. The result is [U1, C2, C4] followed by U1' and U3 sorted by the
     * comparator.
     */
    public void addRequest(ApiBasePreRequest newRequest)
    {
        List<ApiBasePreRequest> deferredRequests = new ArrayList<>();

        if (requests.size() > 0 ) {
            ApiBasePreRequest firstRequest = requests.get(0);
            List<ApiBasePreRequest> remainingRequests = new ArrayList<>();
            remainingRequests.add(firstRequest);

            //1/ a command while an update is first: move the listeners of that update to a deferred copy of it
            if (newRequest.isCommand()) {

                // The set is a HashSet, so "first" means whichever element iteration yields first.
                Set<GenericListener> listeners = firstRequest.getListeners();

                // only the first listener is checked for a BaseRequestManagerListener
                Iterator<GenericListener> iterator = listeners.iterator();
                if (firstRequest.isUpdate() && iterator.hasNext()) {
                    GenericListener listener = iterator.next();

                    if (listener instanceof BaseRequestManagerListener ) {
                        BaseRequestManagerListener baseRequestManagerListener = (BaseRequestManagerListener) listener;

                        //Ignore the first listener and create a new copy for the deferred request
                        ApiBasePreRequest deferredRequest = firstRequest.copy();
                        // The copy must be taken before ignore() empties the original, or the
                        // deferred request would carry no listeners.
                        deferredRequest.setListener(baseRequestManagerListener.copy());

                        deferredRequests.add(deferredRequest);

                        baseRequestManagerListener.ignore();
                    }
                }
            }

            //2/ Merge the listeners of equal queued requests into the new request, defer the other updates to the end
            for (int i = 1; i < requests.size(); i++) {

                ApiBasePreRequest currentRequest = requests.get(i);

                // The head is never compared, since the loop starts at index 1. An equal queued
                // request is dropped after its listeners move to the new request.
                if (newRequest.equals(currentRequest)) {

                    Set<GenericListener> listeners = currentRequest.getListeners();

                    //Merge listeners
                    for (GenericListener listener : listeners) {

                        if ( listener instanceof  GenericListener && !(listener instanceof BaseRequestManagerListener))
                            newRequest.getListeners().add(listener);
                    }

                } else {

                    if ( currentRequest.isUpdate() ) {

                        deferredRequests.add(currentRequest);

                    } else {
                        remainingRequests.add(currentRequest);
                    }

                }
            }

            requests = remainingRequests;
        }

        // On an empty queue this is the only step, and the new request becomes the head.
        requests.add(newRequest);

        if ( deferredRequests.size() > 0 ) {
            Collections.sort(deferredRequests,comparator());
            requests.addAll(deferredRequests);
        }
    }

    /**
     * The listener the manager attaches to a queued request. Real listeners are collected here,
     * manager listeners excluded, and notified through a ListenerCollection tied to the manager's
     * dispatch queue.
     */
    protected static class BaseRequestManagerListener<T extends GenericResponse> implements GenericListener<T> {

        private ListenerCollection<GenericListener<T>> listeners;
        private BaseRequestManagerImpl requestManager;

        public BaseRequestManagerListener(BaseRequestManagerImpl requestManager, Set<GenericListener<T>> listeners) {
            this.listeners = new ListenerCollection<>(requestManager.dispatchQueue());
            for (GenericListener listener : listeners) {
                if (listener instanceof BaseRequestManagerListener == false) {
                    this.listeners.add(listener);
                }
            }
            this.requestManager = requestManager;
        }

        /**
         * Used only by copy(): it takes all entries of an existing collection without filtering.
         */
        private BaseRequestManagerListener(final BaseRequestManagerImpl requestManager, ListenerCollection<GenericListener<T>> listeners) {
            this.listeners = new ListenerCollection<>(requestManager.dispatchQueue());
            this.listeners.addAll(listeners);
            this.requestManager = requestManager;
        }

        @Override
        public void onSuccess(T t) {
            final T dataFinal = t;

            this.listeners.notifyListeners(new ListenerCollection.ListenerCall<GenericListener<T>>() {
                @Override
                public void call(GenericListener<T> listener) {
                    if (!(listener instanceof BaseRequestManagerListener)) {
                        try {
                            listener.onSuccess(dataFinal);
                        } catch (Exception e) {
                            Log.e(e);
                            // Logged, then rethrown so the ListenerCollection still sees the
                            // failure.
                            throw e;
                        }
                    }
                }
            });

            // The head is removed on the dispatch queue. This task is posted before
            // executeFirstRequestInQueue posts its own, so it comes first in that queue.
            requestManager.dispatchQueue().execute(new Runnable() {
                @Override
                public void run() {
                    if (!requestManager.requests.isEmpty()) {
                        requestManager.requests.remove(0);
                    }
                }
            });
            requestManager.executeFirstRequestInQueue();
        }

        @Override
        public boolean onFailure(final RequestError error, final boolean possibleRetry) {
            requestManager.dispatchQueue().execute(new Runnable() {
                @Override
                public void run() {
                    // Any failure drops every pending request, not just the one that failed.
                    requestManager.requests.clear();
                }
            });

            final boolean[] retry = {possibleRetry};
            this.listeners.notifyListeners(new ListenerCollection.ListenerCall<GenericListener<T>>() {
                @Override
                public void call(GenericListener<T> listener) {
                    if (!(listener instanceof BaseRequestManagerListener)) {
                        // The retry flag only accumulates. With possibleRetry false, if the first
                        // listener returns true, the second receives true and the result stays
                        // true.
                        retry[0] |= listener.onFailure(error, retry[0]);
                    }
                }
            });

            return retry[0];
        }

        /**
         * Leaves the request in place but silences it, so its completion reaches no one; used when
         * a deferred copy takes over its listeners.
         */
        public void ignore() {
            this.listeners.clear();
        }

        public BaseRequestManagerListener <T> copy() {
            return new BaseRequestManagerListener<>(requestManager, listeners);
        }

    }





}
