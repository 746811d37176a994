/*
 * Holds weak listener sets by key, plus a default key fixed at construction whose set is returned
 * alongside every lookup.
 */
package app.observable;

import java.util.HashMap;
import java.util.LinkedList;

public final class KeyedListeners<T, U> {
    public final HashMap listenersByKey;
    public final T key;

    public KeyedListeners(T key) {
        this.key = key;
        listenersByKey = new HashMap();
    }

    /**
     * Lists the key's own set first, then the default key's set; if the key equals the default
     * key, the same set appears twice.
     */
    public final LinkedList<WeakListenerSet<?>> listenersFor(T key) {
        LinkedList<WeakListenerSet<?>> list = new LinkedList<>();

        WeakListenerSet listeners = (WeakListenerSet)listenersByKey.get(key);
        if (listeners != null) {
            list.add(listeners);
        }

        listeners = (WeakListenerSet)listenersByKey.get(this.key);
        if (listeners != null) {
            list.add(listeners);
        }

        return list;
    }

    public interface KeyedConsumer<U> extends WeakListenerSet.Consumer2<U> { }
}
