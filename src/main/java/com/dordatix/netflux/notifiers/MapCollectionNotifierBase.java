/*
 * Notifies listeners about a model that maps each key to a collection of values. On each model
 * change it compares the old and new maps and queues whole-collection and per-item calls into the
 * transaction for the listeners under each affected key. It then passes the change on to child
 * notifiers. Items inside a changed collection are matched through keyMapper, so an item keeps its
 * identity across versions by that key. Nothing is queued when the new map equals the old one.
 */
package com.dordatix.netflux.notifiers;

import com.dordatix.logger.Logger;
import com.dordatix.netflux.notifiers.listeners.NotifierListener;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class MapCollectionNotifierBase<KeyType, CollectionKeyType, ValueType, CollectionType extends Collection<ValueType>, MapType extends Map<KeyType, CollectionType>, ListenerType extends NotifierListener>
        extends KeyedNotifierBase {
    /**
     * Gives each value its identity key when two versions of one collection are diffed.
     */
    private final ToMapper<CollectionKeyType, ValueType> keyMapper;

    public MapCollectionNotifierBase(KeyType keyType, ToMapper<CollectionKeyType, ValueType> keyMapper) {
        super(keyType);
        this.keyMapper = keyMapper;
    }

    @Override
    public Object get(Object keyType) {
        // Looks up the collection for a key in the current model, or returns null before any model
        // is set.
        return this.model != null ? ((Map) this.model).get(keyType) : null;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected final void onModelChanged(Object oldModel, Object newModel, Transaction transaction) {
        MapType old = (MapType) oldModel;
        MapType model = (MapType) newModel;
        // The model is stored before any call is queued, so a listener calling get() already sees
        // the new map.
        this.setModel(model);

        if (old == null || !old.equals(model)) {
            Set<KeyType> keysToNotify = new HashSet<>();

            // With no previous model, every non-null collection is treated as added.
            if (old == null) {
                for (KeyType key : model.keySet()) {
                    CollectionType item = model.get(key);
                    if (item != null) {
                        notifyCollectionAdded(key, item, transaction);
                        keysToNotify.add(key);
                    }
                }
            } else {
                // diffMaps compares whole collections with equals, so only keys whose collection
                // changed reach updated.
                CollectionUtils.MapUpdate<KeyType, CollectionType> update = CollectionUtils.diffMaps(old, model);

                Map<KeyType, CollectionType> added = update.added;
                for (KeyType key : added.keySet()) {
                    CollectionType item = added.get(key);
                    if (item != null) {
                        notifyCollectionAdded(key, item, transaction);
                        keysToNotify.add(key);
                    }
                }

                Map<KeyType, Pair<CollectionType, CollectionType>> updated = update.updated;
                for (KeyType key : updated.keySet()) {
                    Pair<CollectionType, CollectionType> item = updated.get(key);
                    if (item != null) {
                        notifyCollectionUpdated(key, item, transaction);
                        keysToNotify.add(key);
                    }
                }

                Map<KeyType, CollectionType> removed = update.removed;
                // A removed key queues only per-item removals, with no whole-collection call.
                for (KeyType key : removed.keySet()) {
                    CollectionType item = removed.get(key);
                    if (item != null) {
                        notifyCollectionRemoved(key, item, transaction);
                    }
                }
            }

            // Child notifiers get the old and new maps even for the first model, when old is null.
            for (ChildNotifierItem child : this.childNotifiers) {
                child.update(old, model, transaction);
            }
        }
    }

    /**
     * The whole-collection call is queued before the per-item calls for the same key. A collection
     * of 3 values queues 1 + 3 calls with the key's listener collections.
     */
    private void notifyCollectionAdded(final KeyType key, final CollectionType collection, Transaction transaction) {
        transaction.addAll((WeakListenerMap.ListenerCall<ListenerType>) listener -> invokeCollectionAdded(key, collection, listener),
                this.listeners.collectionsFor(key));

        for (final ValueType item : collection) {
            transaction.addAll(addedItemCall(key, item), this.listeners.collectionsFor(key));
        }
    }

    private void invokeCollectionAdded(KeyType key, CollectionType collection, ListenerType listener) {
        try {
            // A listener that throws is logged, and the exception is not rethrown.
            this.executeNotification(listener, key, collection);
        } catch (Exception e) {
            Logger.instance.error(e);
        }
    }

    /**
     * Listeners first get the new collection, then the items are diffed by keyMapper. Old [A(id1),
     * B(id2)] and new [A'(id1), C(id3)] give added C, removed B, and updated (A, A') when A and A'
     * are not equal.
     */
    private void notifyCollectionUpdated(final KeyType key, final Pair<CollectionType, CollectionType> pair, Transaction transaction) {
        transaction.addAll((WeakListenerMap.ListenerCall<ListenerType>) listener -> invokeCollectionUpdated(key, pair, listener),
                this.listeners.collectionsFor(key));

        CollectionUtils.CollectionUpdate<ValueType> update = CollectionUtils.diffCollections(pair.first, pair.second, this.keyMapper);

        for (final ValueType item : update.added) {
            transaction.addAll(addedItemCall(key, item), this.listeners.collectionsFor(key));
        }

        for (final Pair<ValueType, ValueType> item : update.updated) {
            transaction.addAll((WeakListenerMap.ListenerCall<ListenerType>) listener -> onCollectionUpdated(key, item, listener),
                    this.listeners.collectionsFor(key));
        }

        for (ValueType item : update.removed) {
            transaction.addAll(removedItemCall(key, item), this.listeners.collectionsFor(key));
        }
    }

    private WeakListenerMap.ListenerCall<ListenerType> removedItemCall(final KeyType key, final ValueType removed) {
        return listener -> notifyItemRemoved(key, removed, listener);
    }

    @SuppressWarnings("unused")
    private void notifyItemRemoved(KeyType room, ValueType state, ListenerType listener) {
    }

    private WeakListenerMap.ListenerCall<ListenerType> addedItemCall(final KeyType key, final ValueType added) {
        return listener -> notifyItemAdded(key, added, listener);
    }

    @SuppressWarnings("unused")
    private void notifyItemAdded(KeyType room, ValueType state, ListenerType listener) {
    }

    private void notifyCollectionRemoved(final KeyType key, final CollectionType collection, Transaction transaction) {
        for (final ValueType removed : collection) {
            transaction.addAll(removedItemCall(key, removed), this.listeners.collectionsFor(key));
        }
    }

    private void invokeCollectionUpdated(KeyType key, Pair<CollectionType, CollectionType> pair, ListenerType listener) {
        try {
            this.executeNotification(listener, key, pair.second);
        } catch (Exception e) {
            Logger.instance.error(e);
        }
    }

    @SuppressWarnings("unused")
    private void onCollectionUpdated(KeyType key, Pair<ValueType, ValueType> pair, ListenerType listener) {
    }

    /**
     * Always false, so addListener without a key never sends the immediate updateDone for this
     * notifier.
     */
    @Override
    protected final boolean shouldExecuteNotification() {
        return false;
    }
}
