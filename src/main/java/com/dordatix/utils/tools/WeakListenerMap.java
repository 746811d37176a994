/*
 * Groups WeakListenerCollections by key, with an optional default key whose listeners hear every
 * notify. Everything runs on one serial DispatchQueue, which each collection made by
 * AddListenerTask shares. add and remove are queued as task objects; notifyListeners walks the
 * default key's listeners first, then the given key's, under runSync.
 */
package com.dordatix.utils.tools;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

import java.util.HashMap;
import java.util.Map;

public class WeakListenerMap<T, U> {

    private final T key;
    final Map<T, WeakListenerCollection<U>> collections = new HashMap<T, WeakListenerCollection<U>>();
    public final DispatchQueue queue;

    public WeakListenerMap(T key) {
        this.key = key;
        queue = new DispatchQueue("WeakListenerMap", DispatchQueueType.Serial);
    }

    // Notifies the listeners of the default key first, then those of the given key.
    public final void add(final T key, final U listener) {
        queue.execute(new AddListenerTask(this, key, listener));
    }

    /**
     * Removes the listener under every key, not just one.
     */
    public final void remove(final U listener) {
        queue.execute(new RemoveListenerTask(this, listener));
    }

    public final void notifyListeners(final T key, final ListenerCall<U> call) {
        queue.runSync(new Runnable() {
            @Override
            public void run() {
                if (WeakListenerMap.this.key != null) {
                    WeakListenerCollection<U> listeners = collections.get(WeakListenerMap.this.key);
                    if (listeners != null) {
                        // Passes false because this already runs on the map's queue, which the
                        // collection shares.
                        listeners.notifyListeners(call, false, null);
                    }
                }
                // A key equal to the default key is walked only once; key must not be null,
                // because equals is called on it.
                if (!key.equals(WeakListenerMap.this.key)) {
                    WeakListenerCollection<U> listeners = collections.get(key);
                    if (listeners != null) {
                        listeners.notifyListeners(call, false, null);
                    }
                }
            }
        });
    }

    public interface ListenerCall<U> extends WeakListenerCollection.ListenerCall<U> {}
}
