/*
 * Runs on the map's queue to register a weak listener under a key. It fetches or creates the key's
 * collection, then submits a second step to that collection's queue that adds the listener unless
 * an equal live referent is already present. A null listener still leaves an empty collection for
 * the key.
 */
package com.dordatix.base.request.api.impl;

import java.lang.ref.WeakReference;
import java.util.Iterator;

// Registers a listener under a key, creating the key's collection when missing.
class WeakListenerMapAddTask implements Runnable {
	final WeakListenerMap map;
	final Object key;
	final Object listener;
	
	WeakListenerMapAddTask(WeakListenerMap weaklistenermap, Object obj, Object obj1)
	{
		super();
		map = weaklistenermap;
		key = obj;
		listener = obj1;
	}

	@Override
	public void run() {
		WeakListenerCollection collection = (WeakListenerCollection) map.collections.get(key);
		if (collection == null) {
			// Passing map.queue puts the later add step on the same queue as the other map edits.
			collection = new WeakListenerCollection(map.queue);
			map.collections.put(key, collection);
		}

		final WeakListenerCollection target = collection;
				
		final Object listener = this.listener;
		if (listener != null) {
			target.queue.execute(new Runnable() {

				@Override
				public void run() {
					boolean contains = false;

					for (Iterator iterator = target.listeners.iterator(); iterator.hasNext();) {
						final WeakReference wr = (WeakReference) iterator.next();
						// Cleared references never match, so a listener equal to a collected one
						// is added again.
						if (wr != null && wr.get() != null &&  wr.get().equals(listener)) {
							contains = true;
						} else {
							contains = false;
						}
						if (contains) {
							break;
						}
					}
					if (!contains) {
						target.listeners.add(new WeakReference(listener));
					}
				}
			});
		}
		
	}

}
