/*
 * Groups weak listener collections by key and keeps all reads and edits of them on one queue
 * created as Serial. add and remove hand tasks to that queue, and notifyListeners does its lookups
 * there through runSync. Each notification reaches the listeners under the map's own fixed key and
 * then those under the key the caller gives.
 */
package com.dordatix.base.request.api.impl;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

import java.util.HashMap;
import java.util.Map;

class WeakListenerMap<T, U> {
	public interface ListenerCall<U> extends WeakListenerCollection.ListenerCall<U> {
	}

	final DispatchQueue queue;
	final Map<T, WeakListenerCollection<U>> collections = new HashMap<T, WeakListenerCollection<U>>();
	/**
	 * Fixed key notified on every call before the caller's key; null skips that step.
	 */
	final private T key;

	public WeakListenerMap(T key) {
		this(key, (byte) 0);
	}

	private WeakListenerMap(T key, byte dummy) {
		super();
		this.key = key;
		this.queue = new DispatchQueue("WeakListenerMap", DispatchQueueType.Serial);
	}

	/** Registers the listener under the key, on the map queue. */
	final void add(final T key, final U listener) {
		queue.execute(new WeakListenerMapAddTask(this, key, listener));
	}

	/** Removes the listener from every key, on the map queue. */
	final void remove(final U listener) {
		queue.execute(new WeakListenerMapRemoveTask(this, listener));
	}

	final void notifyListeners(final T otherKey, final ListenerCall<U> call) {
		queue.runSync(new Runnable() {

			@Override
			public void run() {
				if (key != null) {
					final WeakListenerCollection<U> collection = collections.get(key);
					if (collection != null) {
						collection.notifyListeners(call, null);
					}
				}

				// Equal keys are notified once, but a listener stored under both keys is called
				// twice, once per collection.
				if (!otherKey.equals(key)) {
					final WeakListenerCollection<U> collection = collections.get(otherKey);
					if (collection != null) {
						collection.notifyListeners(call, null);
					}
				}
			}
		});
	}

}
