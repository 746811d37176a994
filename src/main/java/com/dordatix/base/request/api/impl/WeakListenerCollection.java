/*
 * Holds listeners through weak references, so being registered does not keep a listener alive, and
 * calls each still-reachable one with a caller-supplied action. notifyListeners drops references
 * whose object was collected as it walks the set. The queue is not used here; the map tasks submit
 * their edits of the set to it.
 */
package com.dordatix.base.request.api.impl;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

class WeakListenerCollection<T> {
	public interface ListenerCall<T> {
		void call(T t); 
	}
	
	final DispatchQueue queue;
	/**
	 * WeakReference keeps identity equality, so the set alone does not stop one listener being
	 * added twice; WeakListenerMapAddTask scans for that.
	 */
	final Set<WeakReference<T>> listeners = new HashSet<WeakReference<T>>();

	public WeakListenerCollection(DispatchQueue queue) {
		if (queue != null) {
			this.queue = queue;
		} else {
			this.queue = new DispatchQueue("WeakListenerCollection", DispatchQueueType.Serial);
		}
	}
	
	/**
	 * A null output set is allowed; otherwise each listener that was actually called is added to
	 * it.
	 */
	final void notifyListeners(ListenerCall<T> listenerCall, Set<? super T> notifedListenersOutput) {
		Iterator<WeakReference<T>> it = this.listeners.iterator();
		while (it.hasNext()) {
			WeakReference<T> ref = it.next();
			final T t = ref.get();
			if (t != null) {
				listenerCall.call(t);
				if (notifedListenersOutput != null) {
					notifedListenersOutput.add(t);
				}
			} else {
				it.remove();
			}
		}
	}

	@Override
	public String toString() {
		Iterator<WeakReference<T>> it = this.listeners.iterator();
		StringBuilder sb = new StringBuilder();
		sb.append("len:").append(listeners.size());
		while (it.hasNext()) {
			WeakReference<T> ref = it.next();
			sb.append(", ref").append(ref.get());
		}
		return sb.toString();
	}

}
