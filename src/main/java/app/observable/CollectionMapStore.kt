/*
 * Keeps a map of collections as its model and turns each replacement into listener calls queued on
 * a transaction. dispatchChange stores the map and republishes it on modelFlow and on the key
 * flows already in keyFlows. With no previous model it announces every key as loaded; otherwise it
 * splits keys into added, updated and removed, and compares the items of updated keys. Listeners
 * are looked up per key, and child links receive the old and new model after this store's calls
 * are queued.
 */
package app.observable

import com.dordatix.logger.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import mapping.Mappers
import app.model4.Refreshable

public abstract class CollectionMapStore<KeyType, CollectionKeyType, ValueType, CollectionType : Collection<ValueType>, MapType : Map<KeyType, CollectionType>, ListenerType : Refreshable>(collectionMapper: Mappers.CollectionMapper) : ObservableStore("") {

    public val mapper: KeyExtractor<CollectionKeyType, ValueType> = collectionMapper as KeyExtractor<CollectionKeyType, ValueType>

    /**
     * Entries are never created here; dispatchChange only updates flows whose key is already
     * present.
     */
    val keyFlows = LinkedHashMap<KeyType, MutableStateFlow<CollectionType>>()

    val modelFlow = MutableStateFlow<MapType?>(null)

    override fun dispatchChange(old: Any?, newModel: Any, transaction: StateNotifier.Transaction) {
        old as MapType?
        newModel as MapType
        model = newModel

        // model takes the new map even when it equals the old, but an equal map queues no calls
        // and touches no flows.
        if (old != null && old == newModel) return

        modelFlow.update {
            newModel
        }

        // push each key's new collection into its flow, if one is observed
        for ((k, v) in newModel) {
            keyFlows[k]?.update {
                v
            }
        }

        val notifiedKeys = HashSet<KeyType>()

        // With no previous model every key counts as added; a key mapped to null is skipped.
        if (old == null) {

            for (k in newModel.keys) {
                val collection = newModel[k] ?: continue
                notifyAdded(k, collection as CollectionType, transaction)
                notifiedKeys.add(k)
            }
        } else {
            val diff1 = Diffs.diffMaps(Diffs.diffSets(old.keys, newModel.keys), old, newModel)
            for (k in diff1.added.keys) {
                val collection = diff1.added[k] ?: continue
                notifyAdded(k, collection as CollectionType, transaction)
                notifiedKeys.add(k)
            }
            for (k in diff1.updated.keys) {
                val p = diff1.updated[k] ?: continue
                // The PairedCall carrying the old and new collections is queued before any
                // per-item call for the same key.
                transaction.addCalls(PairedCall(this, k, p), listeners.listenersFor(k))

                // diff the old and new collection item by item, keyed by the mapper
                val oldItems = Diffs.indexBy(p.first, mapper)
                val newItems = Diffs.indexBy(p.second, mapper)
                val diff2 = Diffs.diffLists(Diffs.diffSets(oldItems.keys, newItems.keys), oldItems, newItems)

                // Diffs' added, updated and removed items map to StopCall, DestroyCall and
                // HideCall respectively.
                for (v in diff2.added) {
                    transaction.addCalls(StopCall(this, k, v), listeners.listenersFor(k))
                }
                for (v in diff2.updated) {
                    transaction.addCalls(DestroyCall(this, k, v), listeners.listenersFor(k))
                }
                for (v in diff2.removed) {
                    transaction.addCalls(HideCall(this, k, v), listeners.listenersFor(k))
                }

                notifiedKeys.add(k)
            }
            // A removed key queues one HideCall per former item and no whole-collection call.
            for (k in diff1.removed.keys) {
                val collection = diff1.removed[k] ?: continue

                for (v in collection) {
                    transaction.addCalls(HideCall(this, k, v), listeners.listenersFor(k))
                }
            }
        }

        for (cl in childLinks) {
            cl.propagate(old, newModel, transaction)
        }
    }

    /**
     * Returns null when no model is set or the key is absent.
     */
    override fun lookup(key : Any) : Any? {
        val map = model as Map<Any?, Any?>?;
        return map?.get(key) as Collection<*>?;
    }

    /**
     * Queues one onValueLoaded call for the key's listeners, catching and logging any exception it
     * throws, then one StopCall per item in iteration order.
     */
    fun notifyAdded(key : KeyType, collection : CollectionType, transaction : StateNotifier.Transaction) {
        transaction.addCalls(
            object : KeyedListeners.KeyedConsumer<ListenerType> {
                override fun accept(listener: ListenerType) {
                    try {
                        onValueLoaded(listener, key, collection)
                    } catch (ex: Exception) {
                        Logger.error(ex)
                    }
                }
            },
            listeners.listenersFor(key)
        )

        for (v in collection) {
            transaction.addCalls(StopCall(this, key, v), listeners.listenersFor(key))
        }
    }
}
