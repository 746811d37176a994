/*
 * Keeps listeners only through weak references, so a listener that the rest of the program no
 * longer holds can be collected. Its cleared reference is later removed by remove, a notify walk
 * or purgeCleared. add, remove and clear pass their change to the DispatchQueue, while
 * notifyListeners walks either inside queue.runSync or on the caller's thread. size, purgeCleared
 * and toString work on refs directly in the calling thread.
 */
package com.dordatix.utils.tools;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.library.utils.log.log.log;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class WeakListenerCollection<T> {

    /**
     * WeakReference does not override equals, so the set alone cannot spot a repeated listener;
     * add checks the referents itself.
     */
    final Set<WeakReference<T>> refs = new HashSet<WeakReference<T>>();
    public final DispatchQueue queue;

    public WeakListenerCollection(DispatchQueue queue) {
        if (queue != null) {
            this.queue = queue;
        } else {
            this.queue = new DispatchQueue("WeakListenerCollection", DispatchQueueType.Serial);
        }
    }

    public WeakListenerCollection() {
        this(null);
    }

    public final void add(final T item) {
        if (item == null) return;
        queue.execute(new Runnable() {
            @Override
            public void run() {
                // Skips the add when a live reference already holds an equal item, so each
                // listener is held once; a cleared reference does not block it.
                if (CollectionUtils.anyMatch(refs, new CollectionUtils.CollectionSelector<WeakReference<T>>() {
                    @Override
                    public boolean keep(WeakReference<T> weakRef) {
                        return weakRef != null &&
                                weakRef.get() != null &&
                                weakRef.get().equals(item);
                    }
                })) {
                    return;
                }
                refs.add(new WeakReference<T>(item));
            }
        });
    }

    // Removes the given item as well as every cleared reference.
    public final void remove(final T item) {
        if (item == null) return;
        queue.execute(new Runnable() {
            @Override
            public void run() {
                for (Iterator<WeakReference<T>> it = refs.iterator(); it.hasNext(); ) {
                    WeakReference<T> ref = it.next();
                    // Keeps only references that are live and hold something other than item; for
                    // example, refs to A, B and a cleared one leave just B after remove(A).
                    if (ref.get() != null &&
                            !ref.get().equals(item)) {
                        continue;
                    }
                    it.remove();
                }
            }
        });
    }

    // Drops every listener, on the queue like add and remove.
    public final void clear() {
        queue.execute(new Runnable() {
            @Override
            public void run() {
                refs.clear();
            }
        });
    }

    /**
     * Counts cleared references not yet removed as well as live ones.
     */
    public final int size() {
        return refs.size();
    }

    /**
     * Pass sync false only when already on this queue, as WeakListenerMap does; skip, when not
     * null, receives each listener that was called.
     */
    public final void notifyListeners(final ListenerCall<T> call, final boolean sync, final Set<? super T> skip) {
        if (sync) {
            queue.runSync(new Runnable() {
                @Override
                public void run() {
                    forEachListener(call, skip);
                }
            });
        } else {
            forEachListener(call, skip);
        }
    }

    private void forEachListener(ListenerCall<T> call, Set<? super T> skip) {
        for (Iterator<WeakReference<T>> it = refs.iterator(); it.hasNext(); ) {
            WeakReference<T> ref = it.next();
            T t = ref.get();
            // A cleared reference is removed through the iterator, the only removal allowed while
            // the set is being walked.
            if (t == null) {
                it.remove();
                continue;
            }
            call.call(t);
            if (skip != null) {
                skip.add(t);
            }
        }
    }

    public final void purgeCleared() {
        for (Iterator<WeakReference<T>> it = refs.iterator(); it.hasNext(); ) {
            WeakReference<T> ref = it.next();
            if (ref.get() == null) {
                it.remove();
            }
        }
    }

    @Override
    public String toString() {
        Iterator<WeakReference<T>> it = refs.iterator();
        log builder = log.create()
                .key("len").value(size());
        while (it.hasNext()) {
            WeakReference<T> ref = it.next();
            builder
                    .key("ref").value(ref.get());
        }
        return builder.builder.toString();
    }

    public interface ListenerCall<T> {
        void call(T listener);
    }
}
