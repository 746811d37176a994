/*
 * Removes a listener from every key's WeakListenerCollection in a WeakListenerMap;
 * WeakListenerMap.remove runs it on the map's queue. Collections left empty stay in the map.
 */
package com.dordatix.utils.tools;

import java.util.Set;

public class RemoveListenerTask implements Runnable {

    final WeakListenerMap map;
    final Object listener;

    public RemoveListenerTask(WeakListenerMap map, Object listener) {
        this.map = map;
        this.listener = listener;
    }

    @Override
    public void run() {
        Set keys = map.collections.keySet();
        for (Object key : keys) {
            WeakListenerCollection collection = (WeakListenerCollection) map.collections.get(key);
            collection.remove(listener);
        }
    }
}
