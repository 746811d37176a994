/*
 * Base for notifiers whose listeners register either without a key or for one key, held in a
 * WeakListenerMap. Subclasses supply the per-key value lookup and the way a listener is notified.
 * Every add and remove request runs inside a Runnable handed to the dispatcher. A listener added
 * after a model or key value already exists is caught up at once.
 */
package com.dordatix.netflux.notifiers;

import com.dordatix.logger.Logger;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

public abstract class KeyedNotifierBase<KeyType, ValueType, ModelType, ListenerType extends NotifierListener>
        extends Notifier<ModelType> {
    /**
     * Declared volatile so get() sees the latest model stored by setModel, even from another
     * thread.
     */
    protected volatile ModelType model = null;
    protected final WeakListenerMap<KeyType, ListenerType> listeners;

    public KeyedNotifierBase(KeyType root) {
        this.listeners = new WeakListenerMap<>(root);
    }

    public KeyedNotifierBase() {
        this(null);
    }

    public ModelType get() {
        return this.model;
    }

    /**
     * After registering, the listener gets updateDone straight away when a model exists and the
     * subclass allows it. An exception from updateDone is logged, not thrown.
     */
    public void addListener(final ListenerType listener) {
        dispatcher.dispatch(new Runnable() {
            @Override
            public void run() {
                listeners.addListener(listener);

                if (model != null && shouldExecuteNotification()) {
                    try {
                        listener.updateDone();
                    } catch (Exception e) {
                        Logger.instance.error(e);
                    }
                }
            }
        });
    }

    /**
     * Removal also goes through the dispatcher, so it takes effect in the dispatcher's order
     * relative to adds already queued.
     */
    public void removeListener(final ListenerType l) {
        dispatcher.dispatch(new Runnable() {
            @Override
            public void run() {
                removeListenerInternal(l);
            }
        });
    }

    private void removeListenerInternal(ListenerType l) {
        this.listeners.removeListener(l);
    }

    /**
     * If the key already has a non-null value, the new listener gets that value through
     * executeNotification and then updateDone, so it need not wait for the next change.
     */
    public void addListener(final KeyType key, final ListenerType listener) {
        dispatcher.dispatch(new Runnable() {
            @Override
            public void run() {
                listeners.addKeyedListener(key, listener);
                ValueType value = get(key);
                if (value != null) {
                    try {
                        executeNotification(listener, key, value);
                        listener.updateDone();
                    } catch (Exception e) {
                        Logger.instance.error(e);
                    }
                }
            }
        });
    }

    public void removeListener(final KeyType room, final ListenerType l) {
        dispatcher.dispatch(new Runnable() {
            @Override
            public void run() {
                removeKeyedListenerInternal(room, l);
            }
        });
    }

    private void removeKeyedListenerInternal(KeyType room, ListenerType l) {
        this.listeners.removeKeyedListener(room, l);
    }

    /**
     * Only stores the model; no listener is notified from here.
     */
    protected final void setModel(ModelType model) {
        this.model = model;
    }

    public abstract ValueType get(KeyType key);

    protected abstract boolean shouldExecuteNotification();

    protected abstract void executeNotification(ListenerType listener, KeyType key, ValueType value);
}
