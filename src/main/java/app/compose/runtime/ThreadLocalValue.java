/*
 * Stores one value per thread in a ThreadMap held by an AtomicReference. Reads are lock-free
 * against whatever map is current, while writes take the lock so that two threads adding entries
 * cannot lose each other's entry. An existing slot is overwritten in place; a new thread gets a
 * new map from newWith, which then replaces the reference.
 */
package app.compose.runtime;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import runtimeinternal.ThreadMap;
import runtimeinternal.ThreadMaps;

public final class ThreadLocalValue<T> {
    public final Object lock;
    public final AtomicReference<ThreadMap> slots = new AtomicReference<>(ThreadMaps.EMPTY);

    public ThreadLocalValue() {
        this.lock = new Object();
    }

    /**
     * Returns null when the current thread has never stored a value.
     */
    public final T getForCurrentThread() {
        ThreadMap slots = this.slots.get();
        int index = slots.find(Thread.currentThread().getId());
        return index >= 0 ? (T) slots.values[index] : null;
    }

    /**
     * Threads are keyed by Thread.getId.
     */
    public final void setForCurrentThread(T value) {
        long threadId = Thread.currentThread().getId();
        synchronized (this.lock) {
            ThreadMap slots = this.slots.get();
            int index = slots.find(threadId);
            // A thread that already has a slot writes into the current values array without
            // replacing the map.
            if (index >= 0) {
                slots.values[index] = value;
            } else {
                this.slots.set(slots.newWith(threadId, value));
                Unit unit = Unit.INSTANCE;
            }
        }
    }
}
