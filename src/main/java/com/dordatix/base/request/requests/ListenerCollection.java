package com.dordatix.base.request.requests;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

import java.util.HashSet;
import java.util.Set;

/**
 * Mutations are posted to queue and iteration also runs on queue, so items is only touched there.
 */
class ListenerCollection<T> {

    protected final Set<T> items = new HashSet<>();
    protected final DispatchQueue queue;

    public ListenerCollection(DispatchQueue queue) {
        if(queue != null) {
            this.queue = queue;
        } else {
            // Without a queue, a private serial queue orders the mutations.
            this.queue = new DispatchQueue("ListenerCollection", DispatchQueueType.Serial);
        }
    }

    /**
     * Adds a listener to the collection.
     *
     * @param item The listener.
     */
    public final void add(final T item) {
        // Null listeners are dropped without error.
        if(item == null) {
            return;
        }

        // The item is added only when the posted task runs.
        queue.execute(new Runnable() {
            @Override
            public void run() {
                items.add(item);
            }
        });
    }

    /**
     * Add all items to the collection.
     *
     * @param otherItems The item collection to be added
     */
    public final void addAll(final ListenerCollection<T> otherItems) {
        queue.execute(new Runnable() {
            @Override
            public void run() {
                items.addAll(otherItems.items);
            }
        });
    }

    /**
     * Clears the collection, removing all listeners.
     */
    public final void clear() {
        queue.execute(new Runnable() {
            @Override
            public void run() {
                items.clear();
            }
        });
    }

    /**
     * Calls a method on all listeners in this list.
     *
     * @param call the method to call on all listeners.
     */
    public final void notifyListeners(final ListenerCall<T> call) {
        dispatchCall(call);
    }

    private void dispatchCall(final ListenerCall<T> call) {
        // Runs on queue so the iteration is ordered with pending add and clear tasks.
        queue.runSync(new Runnable() {
            @Override
            public void run() {
                for (T item : items) {
                    call.call(item);
                }
            }
        });
    }

    /**
     * A call made on each listener in the list.
     */
    public interface ListenerCall<T> {
        void call(T listener);
    }
}
