/*
 * Runs on the map's queue and, for each key, submits to that collection's queue a pass that drops
 * references equal to the listener together with any whose referent was collected. Collections
 * stay in the map even when emptied, and a null listener submits nothing.
 */
package com.dordatix.base.request.api.impl;

import java.lang.ref.WeakReference;
import java.util.Iterator;

// Removes a listener, and any cleared reference, from every collection of the map.
class WeakListenerMapRemoveTask implements Runnable {
	final WeakListenerMap map;
	final Object listener;
	
	WeakListenerMapRemoveTask(WeakListenerMap weaklistenermap, Object obj)
	{
		super();
		map = weaklistenermap;
		listener = obj;
	}

	@Override
	public void run() {
		for (Iterator iterator = map.collections.keySet().iterator(); iterator.hasNext();) {
			final Object key = iterator.next();
			final WeakListenerCollection collection = (WeakListenerCollection) map.collections.get(key);
			if( this.listener == null ) {
				continue;
			}
			collection.queue.execute(new Runnable() {

				public void run() {
					for (Iterator iterator = collection.listeners.iterator(); iterator.hasNext();) {
						final WeakReference weakRef = (WeakReference) iterator.next();
						if (weakRef.get() == null || weakRef.get().equals(WeakListenerMapRemoveTask.this.listener)) {
							// Removing through the iterator avoids the exception a direct set
							// removal would raise mid-iteration.
							iterator.remove();
						}
					}
				}
			});
		}
	}

}
