/*
 * Adds a listener under a key of a WeakListenerMap, creating that key's WeakListenerCollection on
 * first use. WeakListenerMap.add runs this task on the map's queue, which is where the map's
 * collections are read and changed.
 */
package com.dordatix.utils.tools;

public class AddListenerTask implements Runnable {

    final WeakListenerMap map;
    final Object key;
    final Object listener;

    public AddListenerTask(WeakListenerMap map, Object key, Object listener) {
        this.map = map;
        this.key = key;
        this.listener = listener;
    }

    @Override
    public void run() {
        WeakListenerCollection collection = (WeakListenerCollection) map.collections.get(key);
        if (collection == null) {
            // The new collection shares the map's queue, so its own add task is queued there
            // behind this one.
            collection = new WeakListenerCollection(map.queue);
            map.collections.put(key, collection);
        }
        collection.add(listener);
    }
}
