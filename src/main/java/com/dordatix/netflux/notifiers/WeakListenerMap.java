/*
 * Groups weak listener collections by key. One root key's collection receives listeners registered
 * without a key and is included in every key's lookup. A collection is created on a key's first
 * registration and kept afterwards.
 */
package com.dordatix.netflux.notifiers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

class WeakListenerMap<T, U> {
    final Map<T, WeakListenerCollection<U>> collections = new HashMap<>();
    /**
     * key and rootKey always hold the same constructor value.
     */
    final T key;
    /** The root key, under its other name. */
    final T rootKey;

    interface ListenerCall<U> extends WeakListenerCollection.ListenerCall<U> {

    }

    WeakListenerMap(T rootKey) {
        this.key = rootKey;
        this.rootKey = rootKey;
    }

    /**
     * With a null root key nothing is registered.
     */
    public final void add(U listener) {
        if(this.key != null) {
            this.add(this.key, listener);
        }
    }

    public final void add(T key, U listener) {
        WeakListenerCollection collection = this.collections.get(key);
        if(collection == null) {
            collection = new WeakListenerCollection();
            this.collections.put(key, collection);
        }
        collection.add(listener);
    }

    /**
     * Visits every key's collection, the root key's included.
     */
    final void remove(U listener){
        for(T key : this.collections.keySet()) {
            WeakListenerCollection collection = this.collections.get(key);
            collection.remove(listener);
        }
    }

    final void remove(T key, U listener){
        WeakListenerCollection collection = this.collections.get(key);
        if(collection != null) {
            collection.remove(listener);
        }
    }

    // Listeners registered for the key, followed by those registered under the root key
    final List<WeakListenerCollection> getListenersFor(T key){
        // Both entries are always present, so a key with no collection gives a null element. When
        // key equals the root key, the same collection appears twice and its listeners are called
        // twice.
        List<WeakListenerCollection> result = new LinkedList<>();

        result.add(this.collections.get(key));
        result.add(this.collections.get(this.key));

        return result;
    }

    public final void addListener(U listener) {
        add(listener);
    }

    public final void addKeyedListener(T key, U listener) {
        add(key, listener);
    }

    final void removeListener(U listener) {
        remove(listener);
    }

    final void removeKeyedListener(T key, U listener) {
        remove(key, listener);
    }

    final List<WeakListenerCollection> collectionsFor(T key) {
        return getListenersFor(key);
    }
}
