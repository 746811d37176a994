/*
 * Turns request begin and finish callbacks from a BaseApi into a single loading flag for
 * listeners. configure registers it for the forecast URL and the station data URL. From then on,
 * each request that begins raises a shared atomic counter, and each success or failure lowers it.
 * Listeners hear true only when the counter leaves zero and false only when it returns to zero, so
 * overlapping requests produce one pair of events.
 */
package com.dordatix.legacy.base.weatherstation.utils;

import com.dordatix.api.error.RequestError;
import com.dordatix.legacy.base.request.GenericResponse;
import com.dordatix.legacy.base.request.api.ApiListener;
import com.dordatix.legacy.base.request.api.ApiRequest;
import com.dordatix.legacy.base.request.api.BaseApi;
import com.dordatix.legacy.base.weatherstation.api.WeatherUrlBuilder;
import com.dordatix.utils.tools.WeakListenerCollection;

import java.util.concurrent.atomic.AtomicInteger;

public class WSLoadingStateManager implements ApiListener, LoadingStateManager {
    /**
     * Number of requests begun and not yet finished; being atomic keeps it consistent when
     * callbacks arrive on different threads.
     */
    private AtomicInteger pendingRequests = new AtomicInteger(0);
    private WeakListenerCollection<LoadingStateListener> listeners = new WeakListenerCollection<>();

    @Override
    public void addListener(LoadingStateListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void removeListener(LoadingStateListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void configure(WeatherUrlBuilder urlBuilder, BaseApi api) {
        api.addApiListener(urlBuilder.getForecastUrl(), this);
        api.addApiListener(urlBuilder.getStationsDataUrl(), this);
    }

    @Override
    public void onRequestBegin(ApiRequest request) {
        // getAndIncrement returns the old value, so only the step from 0 to 1 notifies. For
        // example, with two requests starting, the first sees 0 and fires true, and the second
        // sees 1 and stays silent.
        if (this.pendingRequests.getAndIncrement() == 0) {
            this.listeners.notifyListeners(new WeakListenerCollection.ListenerCall<LoadingStateListener>() {
                @Override
                public void call(LoadingStateListener listener) {
                    listener.onLoadingStateChanged(true);
                }
            }, true, null);
        }
    }

    @Override
    public void onRequestSucceed(ApiRequest request, GenericResponse response) {
        // decrementAndGet returns the new value: with two pending requests, the first to finish
        // leaves 1 and stays silent, and the second reaches 0 and fires false. Begin and finish
        // calls must pair up for the count to reach zero at the right moment.
        if (this.pendingRequests.decrementAndGet() == 0) {
            this.listeners.notifyListeners(new WeakListenerCollection.ListenerCall<LoadingStateListener>() {
                @Override
                public void call(LoadingStateListener listener) {
                    listener.onLoadingStateChanged(false);
                }
            }, true, null);
        }
    }

    @Override
    public boolean onRequestFailed(ApiRequest request, RequestError error, boolean pausedQueue) {
        // A failed request counts as finished exactly like a successful one.
        if (this.pendingRequests.decrementAndGet() == 0) {
            this.listeners.notifyListeners(new WeakListenerCollection.ListenerCall<LoadingStateListener>() {
                @Override
                public void call(LoadingStateListener listener) {
                    listener.onLoadingStateChanged(false);
                }
            }, true, null);
        }
        return false;
    }
}
