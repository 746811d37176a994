/*
 * Fetches measures through a MeasureRequester and caches the responses in memory. There are two
 * parallel families: MeasureKey requests that return measure lists, and MeasureKey2 home and room
 * requests that return a HomeMeasureResponse. Each request first records its listener under its
 * key. It then either dispatches a cached value at once and returns true, or calls the API and
 * returns false, dispatching later from the callback. Listeners are removed when they are
 * dispatched, so each registration fires at most once. All four maps are guarded by one lock, and
 * every listener call happens after that lock is released.
 */
package measures2;

import api.error.ApiError;
import app.api.callback.ResultCallback;
import app.measures.MeasureKey2;
import app.melrelix.ZonesHolder;
import com.dordatix.logger.Logger;
import com.dordatix.measures.Measure;
import com.dordatix.measures.MeasureKey;
import com.dordatix.measures.MeasuresManager;
import com.dordatix.measures.home.response.HomeMeasureResponse;
import com.google.common.collect.ImmutableList;

import java.util.HashMap;

import measures.MeasureRequester;

public final class CachingMeasuresManager implements MeasuresManager {
    public CachingMeasuresManager(MeasureRequester api) {
        this.api = api;
        lock = new Object();
        // Capacity 20 is only a sizing hint; the 20-key limit is enforced in the success
        // callbacks.
        homeMeasureCache = new HashMap<>(20);
        homeListeners = new HashMap<>();
        measuresCache = new HashMap<>(20);
        measuresListeners = new HashMap<>();
    }

    /////////////////////////////////////////////////////////////////////////
    // Public methods
    /////////////////////////////////////////////////////////////////////////

    @Override
    public void clear() {
        // Pending listeners are dropped too. Requests still in flight will still cache their
        // results, but their dispatch finds no listener and notifies nobody.
        synchronized (lock) {
            homeMeasureCache.clear();
            homeListeners.clear();
            measuresCache.clear();
            measuresListeners.clear();
        }
    }

    @Override
    public boolean getHomeMeasures(final MeasureKey2 key, HomeMeasuresListener listener) {
        // forceRefresh is false, so a cached response is served when one is present.
        return getHomeMeasures(key, listener, false);
    }

    @Override
    public boolean getRoomMeasures(MeasureKey2 key, HomeMeasuresListener listener) {
        return getRoomMeasures(key, listener, false);
    }

    @Override
    @Deprecated
    public boolean getMeasures(MeasureKey key, MeasuresListener listener) {
        return getMeasures(key, listener, false);
    }

    @Override
    @Deprecated
    public boolean getMeasures(final MeasureKey key, MeasuresListener listener, boolean forceRefresh) {
        synchronized (lock) {
            // The listener is registered before the cache check so that dispatchMeasuresReady can
            // find and remove it on a hit. A new request for the same key overwrites any listener
            // still pending.
            measuresListeners.put(key, listener);
        }
        if (!forceRefresh) {
            ImmutableList<Measure> value;
            synchronized (lock) {
                value = measuresCache.get(key);
            }
            if (value != null) {
                Logger.debug("Measures in homeMeasureCache key : %s", key.toString());
                dispatchMeasuresReady(key, value);
                // True means delivery was synchronous: the listener was already called before this
                // returns.
                return true;
            }
        }
        api.requestMeasures(key.getDeviceId(), key.getModuleId(), key.getScale(), key.getTypes(), key.getTimeStart(),
                key.getTimeEnd(), key.getLimit(), new ResultCallback<ZonesHolder<ImmutableList<Measure>>>() {
                    @Override
                    public boolean onError(ApiError error, boolean isSession) {
                        MeasuresListener measuresListener;
                        synchronized (lock) {
                            // The listener is removed under the lock and called outside it, so
                            // listener code never runs while the lock is held.
                            measuresListener = measuresListeners.remove(key);
                        }
                        if (measuresListener != null) {
                            measuresListener.onMeasureError(key, error);
                        }
                        return true;
                    }

                    @Override
                    public void onSuccess(ZonesHolder<ImmutableList<Measure>> response) {
                        ImmutableList<Measure> measuresResult = response.value;
                        // A null value is only logged. The listener stays registered and gets
                        // nothing until a later request for the key replaces it or clear() drops
                        // it.
                        if (measuresResult != null) {
                            // Add response to cache, dropping everything once it holds 20 keys
                            synchronized (lock) {
                                // Example: with 20 keys cached, the 21st response clears all 20,
                                // leaving one entry. Storing an existing key while the size is 20
                                // also clears the map.
                                if (measuresCache.size() >= 20) {
                                    measuresCache.clear();
                                }
                                measuresCache.put(key, measuresResult);
                            }
                            // Dispatch to listener
                            dispatchMeasuresReady(key, measuresResult);
                        } else {
                            Logger.warn("Null measures response, key : %s", key.toString());
                        }
                    }
                });
        // False means no result yet. The listener is called from the callback later, or never if
        // the response value is null.
        return false;
    }

    @Override
    public boolean getHomeMeasures(final MeasureKey2 key, HomeMeasuresListener listener, boolean forceRefresh) {
        synchronized (lock) {
            homeListeners.put(key, listener);
        }
        if (!forceRefresh) {
            HomeMeasureResponse value;
            synchronized (lock) {
                value = homeMeasureCache.get(key);
            }
            if (value != null) {
                Logger.debug("Measures in homeMeasureCache key : %s", key.toString());
                dispatchHomeReady(key, value);
                return true;
            }
        }
        // The call is asynchronous; the callback captures key, so the result is cached and
        // dispatched under the same key that registered the listener.
        api.fetchStationMeasures(key.homeRequest, key.scale, key.timeStart, key.timeEnd, key.limit,
                new ResultCallback<ZonesHolder<HomeMeasureResponse>>() {
                    @Override
                    public boolean onError(ApiError error, boolean isSession) {
                        dispatchHomeError(CachingMeasuresManager.this, key, error);
                        return true;
                    }

                    @Override
                    public void onSuccess(ZonesHolder<HomeMeasureResponse> response) {
                        HomeMeasureResponse measuresResult = response.value;
                        if (measuresResult != null) {
                            // Add response to cache, dropping everything once it holds 20 keys
                            synchronized (lock) {
                                // The same clear-at-20 rule as measuresCache applies; room
                                // requests write to this map too.
                                if (homeMeasureCache.size() >= 20) {
                                    homeMeasureCache.clear();
                                }
                                homeMeasureCache.put(key, measuresResult);
                            }
                            // Dispatch to listener
                            dispatchHomeReady(key, measuresResult);
                        } else {
                            Logger.warn("Null measures response, key : %s", key.toString());
                        }
                    }
                });
        return false;
    }

    @Override
    public boolean getRoomMeasures(final MeasureKey2 key, HomeMeasuresListener listener, boolean forceRefresh) {
        synchronized (lock) {
            homeListeners.put(key, listener);
        }
        if (!forceRefresh) {
            HomeMeasureResponse value;
            synchronized (lock) {
                value = homeMeasureCache.get(key);
            }
            if (value != null) {
                Logger.debug("Measures in homeMeasureCache key : %s", key.toString());
                dispatchHomeReady(key, value);
                return true;
            }
        }
        api.fetchStationMeasures(key.homeRequest, key.scale, key.timeStart, key.timeEnd, key.limit,
                new ResultCallback<ZonesHolder<HomeMeasureResponse>>() {
                    @Override
                    public boolean onError(ApiError error, boolean isSession) {
                        dispatchHomeError(CachingMeasuresManager.this, key, error);
                        return true;
                    }

                    @Override
                    public void onSuccess(ZonesHolder<HomeMeasureResponse> response) {
                        HomeMeasureResponse measuresResult = response.value;
                        if (measuresResult != null) {
                            // Add response to cache, dropping everything once it holds 20 keys
                            synchronized (lock) {
                                if (homeMeasureCache.size() >= 20) {
                                    homeMeasureCache.clear();
                                }
                                homeMeasureCache.put(key, measuresResult);
                            }
                            // Dispatch to listener
                            dispatchHomeReady(key, measuresResult);
                        } else {
                            Logger.warn("Null measures response, key : %s", key.toString());
                        }
                    }
                });
        return false;
    }

    /////////////////////////////////////////////////////////////////////////
    // Listener Management
    /////////////////////////////////////////////////////////////////////////

    public void dispatchMeasuresReady(MeasureKey key, ImmutableList<Measure> measures) {
        // Removal makes delivery one-shot: a second dispatch for the key without a new
        // registration does nothing.
        MeasuresListener listener;
        synchronized (lock) {
            listener = measuresListeners.remove(key);
        }
        if (listener != null) {
            listener.onMeasureReady(key, measures);
        }
    }

    /**
     * Serves home and room requests alike, since both register in homeListeners.
     */
    public void dispatchHomeReady(MeasureKey2 key, HomeMeasureResponse homeMeasure) {
        HomeMeasuresListener listener;
        synchronized (lock) {
            listener = homeListeners.remove(key);
        }
        if (listener != null) {
            listener.onMeasureReady(key, homeMeasure);
        }
    }

    /**
     * Takes the manager explicitly and uses its lock and homeListeners directly. The error reaches
     * the listener once, the listener is removed, and nothing is cached.
     */
    public static void dispatchHomeError(CachingMeasuresManager measuresManager, MeasureKey2 key, ApiError apiError) {
        HomeMeasuresListener listener;
        synchronized (measuresManager.lock) {
            listener = measuresManager.homeListeners.remove(key);
        }
        if (listener != null) {
            listener.onMeasureError(key, apiError);
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // Fields
    /////////////////////////////////////////////////////////////////////////

    public final MeasureRequester api;

    /**
     * Shared by home and room requests; it is bounded at 20 keys by clearing the whole map, not by
     * evicting single entries.
     */
    public final HashMap<MeasureKey2, HomeMeasureResponse> homeMeasureCache;
    public final HashMap<MeasureKey, ImmutableList<Measure>> measuresCache;
    public final HashMap<MeasureKey2, HomeMeasuresListener> homeListeners;
    /**
     * At most one pending listener per key; a newer request for the key overwrites the older one.
     */
    public final HashMap<MeasureKey, MeasuresListener> measuresListeners;
    /**
     * Every read and write of the four maps in this class happens while synchronized on this
     * object.
     */
    public final Object lock;
}
