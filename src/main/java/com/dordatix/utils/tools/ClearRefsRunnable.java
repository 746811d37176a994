/*
 * When run, empties a WeakListenerCollection's reference set, dropping live and cleared listeners
 * alike, without going through the collection's queue.
 */
package com.dordatix.utils.tools;

public class ClearRefsRunnable implements Runnable {
    final WeakListenerCollection collection;

    public ClearRefsRunnable(WeakListenerCollection collection) {
        this.collection = collection;
    }

    @Override
    public void run() {
        collection.refs.clear();
    }
}
