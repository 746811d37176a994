/*
 * Holds listeners through weak references in insertion order, so a listener kept by nothing else
 * can be collected and drops out on a later pass. Equality, not identity, decides duplicates and
 * removal, and notifyListeners prunes cleared references while calling the live ones.
 */
package com.dordatix.netflux.notifiers;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

class WeakListenerCollection<T> {
    private final Set<WeakReference<T>> listeners;

    interface ListenerCall<T> {
        void call(T listener);
    }

    public WeakListenerCollection() {
        this.listeners = new LinkedHashSet();
    }

    /**
     * The scan is needed because WeakReference compares by identity, so the set alone would accept
     * a second reference to an equal listener.
     */
    public final void add(final T listener) {
        if(listener == null) {
            return;
        }
        if(!CollectionUtils.anyMatch(this.listeners, new CollectionUtils.CollectionSelector() {
            @Override
            public final boolean test(Object object) {
                Object referencedListener = ((WeakReference) object).get();
                return referencedListener != null && referencedListener.equals(listener);
            }
        })) {
            this.listeners.add(new WeakReference(listener));
        }
    }

    // Removes the given listener along with any references already cleared
    final void remove(T listener) {
        if(listener == null) {
            return;
        }
        Iterator<WeakReference<T>> iterator = this.listeners.iterator();

        while(true) {
            T referencedListener;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                WeakReference<T> reference = iterator.next();
                referencedListener = reference.get();
            } while(referencedListener != null && !referencedListener.equals(listener));

            iterator.remove();
        }
    }

    final void dispatch(ListenerCall<T> executor, Set<? super T> notified) {
        notifyListeners(executor, notified);
    }

    /**
     * Each live listener is called and, when notified is non-null, recorded in it. An exception
     * thrown by a call ends the pass over this collection and propagates to the caller;
     * Notifier.notify catches and logs it.
     */
    final void notifyListeners(ListenerCall<T> executor, Set<? super T> notified) {
        Iterator<WeakReference<T>> listenerIterator = this.listeners.iterator();

        while(listenerIterator.hasNext()) {
            WeakReference<T> reference = listenerIterator.next();
            T listener = reference.get();
            if(listener == null) {
                listenerIterator.remove();
            } else {
                executor.call(listener);
                if(notified != null) {
                    notified.add(listener);
                }
            }
        }
    }
}
