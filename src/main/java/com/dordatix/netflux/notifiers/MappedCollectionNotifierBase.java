/*
 * Keeps a collection model together with a key-to-value map derived from it, and turns each model
 * change into listener calls queued on a notifier transaction. Collection listeners receive
 * per-item added, updated and removed calls plus a whole-collection call. Map listeners registered
 * under a key, or under the root key, receive calls for that key's value. Registration and removal
 * run on the shared serial notifier queue, so they take effect in order with notifications already
 * queued. Subclasses supply the execute hooks and the should-execute switches that decide which
 * kinds of call enter the transaction.
 */
package com.dordatix.netflux.notifiers;

import com.dordatix.logger.Logger;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class MappedCollectionNotifierBase<KeyType, ValueType, ModelType extends Collection<ValueType>, CollectionListenerType extends NotifierListener, MapListenerType extends NotifierListener> extends Notifier<ModelType> {
    /**
     * Replaced on every applyChange, before the equality check; read by get() and by listener
     * registration to replay the current state.
     */
    protected ModelType model = null;
    /**
     * Stays null until the first applyChange. It is then built from the model through keyMapper,
     * and on later changes replaced by the map the diff returns.
     */
    protected Map<KeyType, ValueType> map = null;
    /**
     * Derives each value's key; the keys it gives index both map and mapListeners.
     */
    protected final ToMapper<KeyType, ValueType> keyMapper;
    protected final WeakListenerCollection<CollectionListenerType> collectionListeners;
    /**
     * Per-key listener collections; listeners added without a key go under the root key passed to
     * the constructor.
     */
    protected final WeakListenerMap<KeyType, MapListenerType> mapListeners;

    /**
     * Hooks run for each listener reached by a queued call; the private notify wrappers below log
     * any exception they throw, so the remaining listeners of the collection are still called.
     */
    protected abstract void executeCollectionNotification(CollectionListenerType listener, ModelType model);
    protected abstract void executeCollectionNotificationAdded(CollectionListenerType listener, ValueType value);
    protected abstract void executeCollectionNotificationUpdated(CollectionListenerType listener, ValueType oldValue, ValueType newValue);
    protected abstract void executeCollectionNotificationRemoved(CollectionListenerType listener, ValueType value);

    protected abstract void executeMapNotification(MapListenerType listener, KeyType key, ValueType value);
    protected abstract void executeMapNotificationAdded(MapListenerType listener, KeyType key, ValueType value);
    protected abstract void executeMapNotificationUpdated(MapListenerType listener, KeyType key, ValueType oldValue, ValueType newValue);

    /**
     * The switches are read when a change is applied, not when calls run, so they decide which
     * calls enter the transaction at all.
     */
    protected abstract boolean shouldExecuteCollectionNotificationAdded();
    protected abstract boolean shouldExecuteCollectionNotificationUpdated();
    protected abstract boolean shouldExecuteCollectionNotificationRemoved();

    protected abstract boolean shouldExecuteMapNotificationAdded();
    protected abstract boolean shouldExecuteMapNotificationRemoved();

    /**
     * rootKey becomes the key for listeners registered without one; with a null root key,
     * addMapListener registers nothing, because WeakListenerMap.add(U) skips a null key.
     */
    public MappedCollectionNotifierBase(KeyType rootKey, ToMapper<KeyType, ValueType> keyMapper) {
        this.keyMapper = keyMapper;
        this.collectionListeners = new WeakListenerCollection();
        this.mapListeners = new WeakListenerMap<>(rootKey);
    }

    /**
     * Runs on the queue. When a model already exists, the new listener gets the whole collection
     * and updateDone at once, without waiting for the next change; a listener equal to one already
     * held is not added again but is still replayed.
     */
    public void addCollectionListener(final CollectionListenerType listener) {
        queue.execute(new Runnable() {
            public void run() {
                collectionListeners.add(listener);
                if(model != null) {
                    try {
                        executeCollectionNotification(listener, model);
                        listener.updateDone();
                    } catch (Exception e) {
                        Logger.instance.error(e);
                    }
                }
            }
        });
    }

    private void unregisterCollectionListener(NotifierListener object) {
        ((WeakListenerCollection) this.collectionListeners).remove(object);
    }

    /**
     * Removal is queued, so notifications queued before it can still reach the listener.
     */
    public void removeCollectionListener(final CollectionListenerType listener) {
        queue.execute(() -> unregisterCollectionListener(listener));
    }

    /**
     * Registration here replays no value; when the map exists, the listener only receives
     * updateDone.
     */
    public void addMapListener(final MapListenerType listener) {
        queue.execute(new Runnable() {
            public void run() {
                mapListeners.add(listener);
                if(map != null) {
                    try {
                        listener.updateDone();
                    } catch (Exception e) {
                        Logger.instance.error(e);
                    }
                }
            }
        });
    }

    private void unregisterMapListener(NotifierListener object) {
        ((WeakListenerMap) this.mapListeners).remove(object);
    }

    public void removeMapListener(final MapListenerType listener) {
        queue.execute(() -> unregisterMapListener(listener));
    }

    /**
     * The value is read from map when the queued task runs; a key with no value, or a map not yet
     * built, gives no immediate call.
     */
    public void addListener(final KeyType key, final MapListenerType listener) {
        queue.execute(new Runnable() {
            public void run() {
                mapListeners.add(key, listener);
                ValueType value = get(key);
                if(value != null) {
                    try {
                        executeMapNotification(listener, key, value);
                        listener.updateDone();
                    } catch (Exception e) {
                        Logger.instance.error(e);
                    }
                }
            }
        });
    }

    /**
     * Null until the first applyChange.
     */
    public ModelType get() {
        if(model != null) {
            return model;
        }
        return null;
    }

    /**
     * Returns null both before any change has been applied and when the key has no entry.
     */
    public ValueType get(KeyType key) {
        if(map != null) {
            return map.get(key);
        }
        return null;
    }

    private void unregisterListener(NotifierListener object) {
        ((WeakListenerMap) this.mapListeners).remove(object);
    }

    /**
     * Removes the listener from every key's collection, the root key's included.
     */
    public void removeListener(final MapListenerType listener) {
        queue.execute(() -> unregisterListener(listener));
    }

    private void unregisterKeyListener(Object key, NotifierListener object) {
        ((WeakListenerMap) this.mapListeners).remove((KeyType)key, object);
    }

    /**
     * Touches only that key's collection; other registrations of the same listener stay.
     */
    public void removeListener(final KeyType key, final MapListenerType listener) {
        queue.execute(() -> unregisterKeyListener(key, listener));
    }

    /**
     * model is stored even when it equals the old one, but then nothing is queued and children are
     * not visited. Example: old [a, b] and new [a, b] queue nothing; an old null takes the initial
     * path.
     */
    @Override
    protected final void applyChange(ModelType oldModeled, ModelType newModeled, Transaction transaction) {
        ModelType oldModel = oldModeled;
        ModelType newModel = newModeled;
        model = newModel;
        if(oldModel == null || !oldModel.equals(newModel)) {
            final LinkedHashSet<WeakListenerCollection> mapAddedListeners = new LinkedHashSet<>();
            if(oldModel == null) {
                this.notifyInitialCollection(newModel, transaction, mapAddedListeners);
            } else {
                // The diff is given the previous map so it can compare by key; its result supplies
                // the new map and both update lists.
                final CollectionUtils.MappedCollectionUpdate update = CollectionUtils.diffMappedCollections(oldModel, this.map, newModel, this.keyMapper);
                this.map = update.map;
                // Collection item calls are queued before map calls, and the whole-collection call
                // after both, so collection listeners get the per-item calls first and then the
                // full model.
                this.notifyCollectionUpdate(update.collectionUpdate, transaction);
                this.notifyMapUpdate(update.mapUpdate, transaction, mapAddedListeners);
            }

            final ModelType model = newModel;
            transaction.add((WeakListenerCollection.ListenerCall<NotifierListener>) listener -> notifyCollection(model, listener), collectionListeners);

            // Children share this transaction, so their calls run after this notifier's calls in
            // the same pass, and their listeners join the single updateDone round.
            for(ChildNotifierItem item : childItems) {
                item.notifyChanged(oldModeled, newModeled, transaction);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyMapUpdate(CollectionUtils.MapUpdate<KeyType, ValueType> update, Notifier.Transaction transaction, Set<WeakListenerCollection> notified) {
        // Added and removed calls are gated by their switches, but updated calls are always
        // queued. Each key's call is queued against two collections, the key's own and the root
        // key's; Notifier.notify skips the null ones.
        if(this.shouldExecuteMapNotificationAdded()) {
            for (KeyType key : update.added.keySet()) {
                ValueType item = update.added.get(key);
                if (item != null) {
                    List<WeakListenerCollection> listeners = this.mapListeners.getListenersFor(key);
                    transaction.add(mapAddedCall(key, item), listeners);
                    notified.addAll(listeners);
                }
            }
        }

        for (KeyType key : update.updated.keySet()) {
            Pair<ValueType, ValueType> pair = update.updated.get(key);
            if (pair != null) {
                List<WeakListenerCollection> listeners = this.mapListeners.getListenersFor(key);
                // The pair holds the old value first and the new value second.
                transaction.add((WeakListenerMap.ListenerCall<NotifierListener>) listener -> notifyMapUpdated(key, pair, listener), listeners);
                notified.addAll(listeners);
            }
        }

        if(this.shouldExecuteMapNotificationRemoved()) {
            for (KeyType key : update.removed.keySet()) {
                ValueType item = update.removed.get(key);
                if (item != null) {
                    List<WeakListenerCollection> listeners = this.mapListeners.getListenersFor(key);
                    transaction.add((WeakListenerMap.ListenerCall<NotifierListener>) listener -> notifyMapRemoved(key, item, listener), listeners);
                    notified.addAll(listeners);
                }
            }
        }
    }

    /**
     * Each item gets its own transaction entry, so a listener receives one call per changed item,
     * in the order of the update lists.
     */
    private void notifyCollectionUpdate(CollectionUtils.CollectionUpdate<ValueType> update, Notifier.Transaction transaction) {
        if(this.shouldExecuteCollectionNotificationAdded()) {
            for (ValueType item : update.added) {
                transaction.add((WeakListenerCollection.ListenerCall<NotifierListener>) listener -> notifyCollectionAdded(item, listener), collectionListeners);
            }
        }

        if(this.shouldExecuteCollectionNotificationUpdated()) {
            for (Pair<ValueType, ValueType> pair : update.updated) {
                transaction.add((WeakListenerCollection.ListenerCall<NotifierListener>) listener -> notifyCollectionUpdated(pair, listener), collectionListeners);
            }
        }

        if(this.shouldExecuteCollectionNotificationRemoved()) {
            for (ValueType item : update.removed) {
                transaction.add((WeakListenerCollection.ListenerCall<NotifierListener>) listener -> notifyCollectionRemoved(item, listener), collectionListeners);
            }
        }
    }

    /**
     * The first change builds the map from scratch and reports every item and every keyed value as
     * added; this path queues no updated or removed calls. Example: a model [x, y] with keys 1 and
     * 2 queues two collection-added calls and, for each key, an added call to that key's listeners
     * and to the root listeners.
     */
    @SuppressWarnings("unchecked")
    private void notifyInitialCollection(ModelType model, Notifier.Transaction transaction, Set<WeakListenerCollection> notified) {
        this.map = CollectionUtils.toKeyedMap(model, this.keyMapper);
        if(this.shouldExecuteCollectionNotificationAdded()) {
            for (ValueType item : model) {
                transaction.add((WeakListenerCollection.ListenerCall<NotifierListener>) listener -> notifyCollectionAdded(item, listener), collectionListeners);
            }
        }

        if(this.shouldExecuteMapNotificationAdded()) {
            for (KeyType key : this.map.keySet()) {
                ValueType item = this.map.get(key);
                if (item != null) {
                    List<WeakListenerCollection> listeners = this.mapListeners.getListenersFor(key);
                    transaction.add(mapAddedCall(key, item), listeners);
                    notified.addAll(listeners);
                }
            }
        }
    }

    /**
     * The returned call defers the cast and the exception logging to notifyMapAdded, which runs
     * when the transaction is played.
     */
    private WeakListenerMap.ListenerCall<MapListenerType> mapAddedCall(KeyType key, ValueType item) {
        return listener -> notifyMapAdded(key, item, listener);
    }

    /**
     * The wrappers from here on share one shape: they cast back to the types erased by the raw
     * ListenerCall, run the hook, and log any exception.
     */
    @SuppressWarnings("unchecked")
    private void notifyMapAdded(Object key, Object value, NotifierListener listener) {
        try {
            executeMapNotificationAdded((MapListenerType) listener, (KeyType) key, (ValueType) value);
        } catch (Exception e) {
            Logger.instance.error(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyCollectionAdded(Object item, NotifierListener listener) {
        try {
            executeCollectionNotificationAdded((CollectionListenerType) listener, (ValueType) item);
        } catch (Exception e) {
            Logger.instance.error(e);
        }
    }

    private void notifyMapRemoved(Object key, Object value, NotifierListener listener) {
    }

    @SuppressWarnings("unchecked")
    private void notifyCollectionRemoved(Object item, NotifierListener listener) {
        try {
            executeCollectionNotificationRemoved((CollectionListenerType) listener, (ValueType) item);
        } catch (Exception e) {
            Logger.instance.error(e);
        }
    }

    /**
     * pair.first is the old value and pair.second the new one.
     */
    @SuppressWarnings("unchecked")
    private void notifyCollectionUpdated(Pair pair, NotifierListener listener) {
        try {
            executeCollectionNotificationUpdated((CollectionListenerType) listener, (ValueType)pair.first, (ValueType)pair.second);
        } catch (Exception e) {
            Logger.instance.error(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyMapUpdated(Object key, Pair pair, NotifierListener listener) {
        try {
            executeMapNotificationUpdated((MapListenerType) listener, (KeyType) key, (ValueType)pair.first, (ValueType)pair.second);
        } catch (Exception e) {
            Logger.instance.error(e);
        }
    }

    /**
     * Receives the model captured in applyChange, not whatever the model field holds when the call
     * runs.
     */
    @SuppressWarnings("unchecked")
    private void notifyCollection(Collection<?> model, NotifierListener listener) {
        try {
            executeCollectionNotification((CollectionListenerType) listener, (ModelType) model);
        } catch (Exception e) {
            Logger.instance.error(e);
        }
    }
}
