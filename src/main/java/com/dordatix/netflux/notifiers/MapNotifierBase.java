/*
 * Notifies listeners about a model that maps keys to single values. On a model change it stores
 * the new map, diffs it against the old one, and queues added, updated and removed calls, in that
 * order, for the listeners registered under each affected key. When the subclass enables it, each
 * listener collection that was touched gets one more map-changed call, and child notifiers then
 * receive the old and new maps. The subclass's shouldExecute flags decide whether added and
 * removed calls are queued at all.
 */
package com.dordatix.netflux.notifiers;

import com.dordatix.logger.Logger;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public abstract class MapNotifierBase<KeyType, ValueType, ModelType extends Map<KeyType, ValueType>, ListenerType extends NotifierListener>
        extends KeyedNotifierBase<KeyType, ValueType, ModelType, ListenerType> {

    public MapNotifierBase(KeyType builder) {
        super(builder);
    }

    protected abstract boolean shouldExecuteNotificationAdded();

    protected abstract boolean shouldExecuteNotificationRemoved();

    protected abstract void executeNotificationAdded(ListenerType listener, KeyType key, ValueType value);

    protected abstract void executeNotificationRemoved(ListenerType listener, KeyType key, ValueType value);

    protected abstract void executeNotificationUpdated(ListenerType listener, KeyType key, ValueType oldValue, ValueType newValue);

    @Override
    public ValueType get(KeyType o) {
        if (this.model == null) {
            return null;
        }
        return this.model.get(o);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected final void onModelChanged(Object oldModel, Object newModel, Transaction transaction) {
        final Map<KeyType, ValueType> old = (Map<KeyType, ValueType>) oldModel;
        final ModelType model = (ModelType) newModel;

        // Stored first, so listeners calling get() during the transaction see the new map.
        this.setModel(model);

        if (old == null || !old.equals(model)) {
            // A linked set, so each listener collection gets one map-changed call in the order it
            // was first touched, even when several keys share that collection.
            LinkedHashSet<WeakListenerCollection> toNotify = new LinkedHashSet<>();

            // On the first model, every non-null entry counts as added. Nothing is queued when
            // added notifications are turned off.
            if (old == null) {
                if (shouldExecuteNotificationAdded()) {
                    for (KeyType key : model.keySet()) {
                        ValueType item = model.get(key);
                        if (item != null) {
                            List<WeakListenerCollection> list = this.listeners.collectionsFor(key);
                            transaction.addAll(itemAddedCall(key, item), list);
                            toNotify.addAll(list);
                        }
                    }
                }
            } else {
                // Old {a=1, b=2} and new {b=3, c=4} give added {c=4}, updated {b=(2,3)} and
                // removed {a=1}, queued in that order.
                final CollectionUtils.MapUpdate<KeyType, ValueType> update = CollectionUtils.diffMaps(old, model);

                collectAddedListeners(transaction, update, toNotify);
                collectUpdatedListeners(transaction, update, toNotify);
                collectRemovedListeners(transaction, update, toNotify);
            }

            if (this.shouldExecuteNotification() && (old == null || !old.equals(model))) {
                // Queued after all per-key calls, once for each distinct collection.
                for (WeakListenerCollection collection : toNotify) {
                    transaction.add((WeakListenerMap.ListenerCall<ListenerType>) listener -> MapNotifierBase.this.onMapChanged(model, listener),
                            collection);
                }
            }

            for (ChildNotifierItem childListener : this.childNotifiers) {
                childListener.update(old, model, transaction);
            }
        }
    }

    private WeakListenerMap.ListenerCall<ListenerType> itemAddedCall(final KeyType key, final ValueType added) {
        return listener -> invokeItemAdded(key, added, listener);
    }

    private void invokeItemAdded(KeyType key, ValueType valueType, ListenerType listener) {
        try {
            this.executeNotificationAdded(listener, key, valueType);
        } catch (Exception e) {
            Logger.instance.error(e);
        }
    }

    /**
     * When added notifications are off, nothing is queued and these collections do not join
     * toNotify.
     */
    private void collectAddedListeners(Transaction transaction, CollectionUtils.MapUpdate<KeyType, ValueType> update, LinkedHashSet<WeakListenerCollection> toNotify) {
        if (shouldExecuteNotificationAdded()) {
            for (KeyType key : update.added.keySet()) {
                ValueType item = update.added.get(key);

                if (item != null) {
                    List<WeakListenerCollection> list = this.listeners.collectionsFor(key);
                    transaction.addAll(itemAddedCall(key, item), list);
                    toNotify.addAll(list);
                }
            }
        }
    }

    private WeakListenerMap.ListenerCall<ListenerType> itemUpdatedCall(final KeyType key, final Pair<ValueType, ValueType> updated) {
        return listener -> invokeItemUpdated(key, updated, listener);
    }

    /**
     * Passes the old value, then the new one. A listener that throws is logged and the exception
     * is not rethrown.
     */
    private void invokeItemUpdated(KeyType key, Pair<ValueType, ValueType> updated, ListenerType listener) {
        try {
            this.executeNotificationUpdated(listener, key, updated.first, updated.second);
        } catch (Exception e) {
            Logger.instance.error(e);
        }
    }

    /**
     * Unlike added and removed calls, updated calls have no on/off flag and are always queued.
     */
    private void collectUpdatedListeners(Transaction transaction, CollectionUtils.MapUpdate<KeyType, ValueType> update, LinkedHashSet<WeakListenerCollection> toNotify) {
        for (KeyType key : update.updated.keySet()) {
            Pair<ValueType, ValueType> updated = update.updated.get(key);

            if (updated != null) {
                List<WeakListenerCollection> list = this.listeners.collectionsFor(key);
                transaction.addAll(itemUpdatedCall(key, updated), list);
                toNotify.addAll(list);
            }
        }
    }

    private WeakListenerMap.ListenerCall<ListenerType> itemRemovedCall(final KeyType key, final ValueType removed) {
        return listener -> invokeItemRemoved(key, removed, listener);
    }

    private void invokeItemRemoved(KeyType key, ValueType value, ListenerType listener) {
        try {
            this.executeNotificationRemoved(listener, key, value);
        } catch (Exception e) {
            Logger.instance.error(e);
        }
    }

    /**
     * Listeners receive the value from the old map, since the new map no longer holds that key.
     */
    private void collectRemovedListeners(Transaction transaction, CollectionUtils.MapUpdate<KeyType, ValueType> update, LinkedHashSet<WeakListenerCollection> toNotify) {
        if (shouldExecuteNotificationRemoved()) {
            for (KeyType key : update.removed.keySet()) {
                ValueType value = update.removed.get(key);

                if (value != null) {
                    List<WeakListenerCollection> list = this.listeners.collectionsFor(key);
                    transaction.addAll(itemRemovedCall(key, value), list);
                    toNotify.addAll(list);
                }
            }
        }
    }

    @SuppressWarnings("unused")
    private void onMapChanged(Map map, NotifierListener listener) {
    }
}
