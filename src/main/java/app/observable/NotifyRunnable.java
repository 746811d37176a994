/*
 * Removes one listener from the store's weak set for a key and does nothing when that key has no
 * set; ObservableStore.notifyListener queues it.
 */
package app.observable;

import app.model4.Refreshable;
import kotlin.Unit;

public final class NotifyRunnable implements Runnable {
    public final ObservableStore owner;
    public final Object key;
    public final Refreshable listener;

    public NotifyRunnable(ObservableStore owner, Object key, Refreshable listener) {
        this.owner = owner;
        this.key = key;
        this.listener = listener;
    }

    public void run() {
        WeakListenerSet listenerSet = (WeakListenerSet) this.owner.listeners.listenersByKey.get(this.key);
        if (listenerSet != null) {
            listenerSet.remove(this.listener);
            Unit unit = Unit.INSTANCE;
        }
    }
}
