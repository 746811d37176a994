/*
 * Keeps listeners through weak references in insertion order, so a listener with no other
 * references can be collected; its cleared entry is pruned the next time forEach or remove walks
 * the set.
 */
package app.observable;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import app.model4.Refreshable;

public final class WeakListenerSet<T> {
    public final LinkedHashSet listeners = new LinkedHashSet();

    public interface Consumer2<T> {
        void accept(T value);
    }

    /**
     * Checks for duplicates with equals against live referents, because two WeakReference objects
     * to one listener are never equal and the set alone would keep both.
     */
    public final void add(Refreshable listener) {
        if (listener == null) {
            return;
        }

        for (WeakReference<T> ref : (LinkedHashSet<WeakReference<T>>)listeners) {
            T cached = ref.get();
            if (cached != null && cached.equals(listener)) {
                return;
            }
        }

        listeners.add(new WeakReference<Refreshable>(listener));
    }

    /**
     * Calls the consumer on each live listener in order, also collecting them when a set is given,
     * and removes cleared references during the walk.
     */
    public final void forEach(Consumer2<? super T> consumer, Set<? super T> listenersToNotify) {
        Iterator<WeakReference<T>> it = listeners.iterator();
        while (it.hasNext()) {
            T cached = it.next().get();
            if (cached == null) {
                it.remove();
            } else {
                consumer.accept(cached);
                if (listenersToNotify != null) {
                    listenersToNotify.add(cached);
                }
            }
        }
    }

    public final void remove(Refreshable listener) {
        if (listener == null) {
            return;
        }

        Iterator<WeakReference<T>> it = listeners.iterator();
        while (it.hasNext()) {
            T cached = it.next().get();
            // Removes every entry equal to the listener and any cleared entry met along the way.
            if (cached == null || cached.equals(listener)) {
                it.remove();
            }
        }
    }
}
