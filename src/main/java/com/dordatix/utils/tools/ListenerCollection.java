/*
 * Holds a set of listeners whose changes run on one DispatchQueue, which is a new serial queue
 * when none is given. add, addAll and clear pass their change to queue.execute. notifyListeners
 * calls each listener either inside queue.runSync or, with sync false, directly on the calling
 * thread.
 */
package com.dordatix.utils.tools;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

import java.util.HashSet;
import java.util.Set;

public class ListenerCollection<T> {

    protected final DispatchQueue queue;
    protected final Set<T> listeners = new HashSet<T>();

    public ListenerCollection(DispatchQueue queue) {
        if (queue != null) {
            this.queue = queue;
        } else {
            this.queue = new DispatchQueue("ListenerCollection", DispatchQueueType.Serial);
        }
    }

    public ListenerCollection() {
        this(null);
    }

    public final void add(final T t) {
        // Null listeners are ignored; a repeated listener is kept once because listeners is a set.
        if (t == null) return;
        queue.execute(new Runnable() {
            @Override
            public void run() {
                listeners.add(t);
            }
        });
    }

    public final void addAll(final ListenerCollection<T> other) {
        queue.execute(new Runnable() {
            @Override
            public void run() {
                listeners.addAll(other.listeners);
            }
        });
    }

    public final void clear() {
        queue.execute(new Runnable() {
            @Override
            public void run() {
                listeners.clear();
            }
        });
    }

    public final void notifyListeners(final ListenerCall<T> call) {
        notifyListeners(call, true);
    }

    /**
     * Pass false only when already running on this collection's queue, as ListenerMap.dispatchTo
     * does, since the walk then reads listeners with no queue around it.
     */
    public final void notifyListeners(final ListenerCall<T> call, boolean sync) {
        if (sync) {
            queue.runSync(new Runnable() {
                @Override
                public void run() {
                    forEachListener(call, null);
                }
            });
        } else {
            forEachListener(call, null);
        }
    }

    /**
     * skip, when given, collects every listener that was called; both callers here pass null.
     */
    private void forEachListener(ListenerCall<T> call, Set<? super T> skip) {
        for (T t : listeners) {
            call.call(t);
            if (skip != null) {
                skip.add(t);
            }
        }
    }

    public interface ListenerCall<T> {
        void call(T listener);
    }
}
