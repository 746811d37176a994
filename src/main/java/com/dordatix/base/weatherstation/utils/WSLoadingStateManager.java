/*
 * Combines request start and end events from one or more APIs into a single loading flag for
 * listeners. register adds this object as an API listener for both the secure and the plain API
 * URL, so requests to either one are counted. A shared atomic counter holds the number of open
 * requests. Listeners hear true only when the count goes from 0 to 1, and false only when it falls
 * back to 0.
 */
package com.dordatix.base.weatherstation.utils;

import com.dordatix.base.request.api.ApiListener;
import com.dordatix.base.request.api.BaseApi;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.utils.tools.WeakListenerCollection;

import java.util.concurrent.atomic.AtomicInteger;

public class WSLoadingStateManager implements ApiListener, LoadingStateManager {

    private WeakListenerCollection<LoadingStateListener> listeners = new WeakListenerCollection<>();

    /**
     * Count of requests that have started but not yet finished or failed. Each start must be
     * matched by exactly one finish or error, or the loading flag stays on or turns off too early.
     */
    private AtomicInteger pendingRequests = new AtomicInteger(0);

    @Override
    public final void addListener(LoadingStateListener loadingStateListener) {
        listeners.add(loadingStateListener);
    }

    /**
     * Registers this one instance for both URLs, so both feed the same counter and the same
     * listeners.
     */
    @Override
    public final void register(UrlBuilder urlBuilder, BaseApi baseApi) {
        baseApi.addApiListener(urlBuilder.getSecureApiUrl(), this);
        baseApi.addApiListener(urlBuilder.getApiUrl(), this);
    }

    @Override
    public final void onRequestStarted() {
        // getAndIncrement returns the old value, so only the first of several overlapping requests
        // reports true. For example, two starts then one finish give counts 1, 2 and 1, with only
        // the first step notifying.
        if (pendingRequests.getAndIncrement() == 0) {
            listeners.callAll(new WeakListenerCollection.ListenerCall<LoadingStateListener>() {
                @Override
                public void call(LoadingStateListener listener) {
                    listener.onLoadingStateChanged(true);
                }
            }, true, null);
        }
    }

    @Override
    public final void onRequestFinished() {
        // decrementAndGet returns the new value, so false is reported only when the last open
        // request ends, for example when the count goes from 1 to 0.
        if (pendingRequests.decrementAndGet() == 0) {
            listeners.callAll(new WeakListenerCollection.ListenerCall<LoadingStateListener>() {
                @Override
                public void call(LoadingStateListener listener) {
                    listener.onLoadingStateChanged(false);
                }
            }, true, null);
        }
    }

    @Override
    public final boolean onRequestError(RequestError requestError, boolean canceled) {
        // A failed request closes its slot in the counter just like a finished one, so errors
        // cannot leave the loading flag stuck at true.
        if (pendingRequests.decrementAndGet() == 0) {
            listeners.callAll(new WeakListenerCollection.ListenerCall<LoadingStateListener>() {
                @Override
                public void call(LoadingStateListener listener) {
                    listener.onLoadingStateChanged(false);
                }
            }, true, null);
        }
        return false;
    }
}
