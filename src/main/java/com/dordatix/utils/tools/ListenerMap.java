/*
 * Groups ListenerCollections by key, with one optional default key whose listeners hear every
 * dispatch. All changes to collections, and dispatchTo, run through one DispatchQueue that each
 * new ListenerCollection also shares, so a collection's own tasks are queued behind the map's.
 * dispatchTo walks the default key's listeners first, then the given key's.
 */
package com.dordatix.utils.tools;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

import java.util.HashMap;
import java.util.Map;

public class ListenerMap<T, U> {

    private final T key;
    private final DispatchQueue queue;
    /**
     * Inside this class it is read and changed only in queue tasks.
     */
    public final Map<T, ListenerCollection<U>> collections = new HashMap<T, ListenerCollection<U>>();

    public ListenerMap(T key, DispatchQueue queue) {
        this.key = key;
        if (queue != null) {
            this.queue = queue;
        } else {
            this.queue = new DispatchQueue("ListenerMap", DispatchQueueType.Serial);
        }
    }

    public final void add(final T key, final U listener) {
        queue.execute(new Runnable() {
            @Override
            public void run() {
                ListenerCollection<U> collection = collections.get(key);
                if (collection == null) {
                    // Because the collection shares queue, its add is queued as a further task, so
                    // the listener lands after this task ends; a null listener still leaves an
                    // empty collection under the key.
                    collection = new ListenerCollection<U>(queue);
                    collections.put(key, collection);
                }
                collection.add(listener);
            }
        });
    }

    public final void clear() {
        queue.execute(new Runnable() {
            @Override
            public void run() {
                collections.clear();
            }
        });
    }

    /**
     * Empties the key's collection but keeps its entry in collections.
     */
    public final void clearFor(final T key) {
        queue.execute(new Runnable() {
            @Override
            public void run() {
                ListenerCollection<U> listeners = collections.get(key);
                if (listeners != null) {
                    listeners.clear();
                }
            }
        });
    }

    // Notifies the listeners of the default key first, then those of the given key.
    public final void dispatchTo(final T key, final ListenerCall<U> call) {
        // Reads collections on the queue, like the other operations, and waits for both walks, so
        // the listeners have been called when this returns. The inner calls pass false because
        // they already run on the queue.
        queue.runSync(new Runnable() {
            @Override
            public void run() {
                if (ListenerMap.this.key != null) {
                    ListenerCollection<U> listeners = collections.get(ListenerMap.this.key);
                    if (listeners != null) {
                        listeners.notifyListeners(call, false);
                    }
                }
                // Skips a second walk when key is the default key: with default "all",
                // dispatchTo("all") calls each listener once, while dispatchTo("x") walks "all"
                // then "x". key must not be null, since equals is called on it.
                if (!key.equals(ListenerMap.this.key)) {
                    ListenerCollection<U> listeners = collections.get(key);
                    if (listeners != null) {
                        listeners.notifyListeners(call, false);
                    }
                }
            }
        });
    }

    public interface ListenerCall<U> extends ListenerCollection.ListenerCall<U> {}
}
