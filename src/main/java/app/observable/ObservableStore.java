/*
 * Base for a keyed store whose listeners register per key. register and notifyListener queue
 * RegisterRunnable and NotifyRunnable on notifierQueue, so listener-set changes go through that
 * queue. Subclasses supply loadValue, prepare and onValueLoaded for registration.
 */
package app.observable;

import app.model4.Refreshable;

public abstract class ObservableStore<KeyType, ValueType, ModelType, ListenerType extends Refreshable> extends StateNotifier<ModelType> {
    public final KeyedListeners<KeyType, ListenerType> listeners;
    public ModelType model = null;

    public ObservableStore(KeyType keyType) {
        this.listeners = new KeyedListeners(keyType);
    }

    public final void register(final Refreshable refreshable, final Object key) {
        Runnable runnable = new RegisterRunnable(this, key, refreshable);
        notifierQueue.execute(runnable);
    }

    public abstract void prepare();

    public abstract ValueType loadValue(final KeyType key);

    public abstract void onValueLoaded(final ListenerType listener, final KeyType key, final ValueType value);

    /**
     * Queues removal of the listener under the key, not a notification; see NotifyRunnable.
     */
    public final void notifyListener(final Refreshable listener, final Object key) {
        Runnable runnable = new NotifyRunnable(this, key, listener);
        notifierQueue.execute(runnable);
    }

    public abstract void onModelChanged(ListenerType listener, ModelType model);

    public abstract boolean isReady();
}
