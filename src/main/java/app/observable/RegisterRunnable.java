/*
 * Adds a listener to its store's weak set for a key, creating the set on first use, then delivers
 * any value already loaded for that key.
 */
package app.observable;

import app.model4.Refreshable;
import com.dordatix.logger.Logger;

public final class RegisterRunnable implements  Runnable  {
    public final ObservableStore owner;
    public final Object key;
    public final Refreshable listener;

    public RegisterRunnable(ObservableStore owner, Object key, Refreshable listener) {
        this.owner = owner;
        this.key = key;
        this.listener = listener;
    }

    @Override
    public void run() {
        WeakListenerSet listenerSet = (WeakListenerSet) owner.listeners.listenersByKey.get(key);
        if (listenerSet == null) {
            listenerSet = new WeakListenerSet();
            owner.listeners.listenersByKey.put(this.key, listenerSet);
        }

        listenerSet.add(listener);

        // Only a non-null value triggers prepare, onValueLoaded and refresh. prepare runs outside
        // the try, so its exceptions propagate, while exceptions from onValueLoaded or refresh are
        // logged.
        Object value = owner.loadValue(this.key);
        if (value != null) {
            owner.prepare();
            try {
                owner.onValueLoaded(listener, this.key, value);
                listener.refresh();
            } catch (Exception exception) {
                Logger.error(exception);
            }
        }
    }
}
