/*
 * Keeps a collection model indexed by a key extractor and turns each model change into
 * notifications for collection-wide and per-key listeners. dispatchChange stores the new model,
 * publishes it to a state flow, rebuilds the key-to-value map, pushes new values into per-key
 * flows that already exist, and adds notifier calls to the transaction. Around each group of calls
 * it invokes the subclass's begin and end hooks, and it then passes the change on to every child
 * link. Listener registration is handed to notifierQueue instead of changing the listener sets
 * directly.
 */
package app.observable

import app.listeners.KeyValueListener
import app.model4.Refreshable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

abstract class ObservableCollectionMap<
        KeyType : Any,
        ValueType: Any,
        ModelType: Collection<ValueType>,
        CollectionListenerType : Refreshable,
        MapListenerType : Refreshable
>(private val mapper: KeyExtractor<KeyType, ValueType>) : StateNotifier<Any?>() {
    companion object {
        const val DEFAULT_KEY_INDEX = 0
    }

    val keyedListeners = KeyedListeners<Any?, Any?>("")

    val collectionListeners = WeakListenerSet<CollectionListenerType>()
    // Key index of the last dispatched model; it is null until the first dispatch, so getValue
    // returns null until then.
    private var currentMap: LinkedHashMap<KeyType, ValueType>? = null
    var currentModel: ModelType? = null
    // Only keys that already have a flow here receive new values during dispatch; dispatch never
    // creates a flow.
    private val flowsByKey = mutableMapOf<KeyType, MutableStateFlow<ValueType?>>()

    private val modelFlow = MutableStateFlow<ModelType?>(null)

    // Views this instance with Any type arguments, the form handed to every notifier below.
    @Suppress("UNCHECKED_CAST")
    private val self get() = this as ObservableCollectionMap<Any, Any, Collection<Any>, Refreshable, Refreshable>

    override fun dispatchChange(oldModel: Any?, rawNewModel: Any?, transaction: Transaction) {
        val oldList = oldModel as ModelType?
        val newModel = rawNewModel as ModelType
        // currentModel is replaced before the equality check, so an equal new model still becomes
        // the stored reference, but no flow, notification or child link is touched for it.
        currentModel = newModel
        if (oldList != null && oldList == newModel) {
            return
        }
        modelFlow.update {
            newModel
        }
        val listenersToNotify = mutableSetOf<Any>()
        val currentValueFlows = flowsByKey
        val itemKeyedListeners = keyedListeners
        val thisMapper = this.mapper
        val thisCollectionListeners = collectionListeners
        // A null old model is treated as a first load: every item and every key is reported as
        // added, and no update or removal groups are queued.
        if (oldList == null) {
            val newEvaluation = Diffs.indexBy(newModel, thisMapper) as LinkedHashMap<KeyType, ValueType>

            for (newEntry in newEvaluation.entries) {
                currentValueFlows[newEntry.key]?.apply {
                    update {
                        newEntry.value
                    }
                }
            }
            currentMap = newEvaluation

            beginCollectionAdds()
            newModel.forEach {
                transaction.addCall(ItemAddedNotifier<Any>(self, it), thisCollectionListeners)
            }

            currentMap?.let { map ->
                beginMapAdds()
                map.forEach { (key, value) ->
                    if (value != null) {
                        itemKeyedListeners.listenersFor(key).also { keyedListeners ->
                            transaction.addCalls(
                                CollectionAddedNotifier(
                                    self,
                                    key,
                                    value
                                ),
                                keyedListeners
                            )
                            listenersToNotify.addAll(keyedListeners)
                        }
                    }
                }
            }
        } else {
            // The map cached by the previous dispatch is reused; the old list is indexed again
            // only when no map is cached yet.
            val currentEvaluation = currentMap ?: Diffs.indexBy(oldList, thisMapper) as LinkedHashMap<KeyType, ValueType>
            val newEvaluation = Diffs.indexBy(newModel, thisMapper) as LinkedHashMap<KeyType, ValueType>
            // The key-set comparison is computed once and handed to both the list diff and the map
            // diff.
            val keyDiffs = Diffs.diffSets(currentEvaluation.keys, newEvaluation.keys)
            val diffResult =
                Diffs.DiffResult<KeyType, ValueType>(
                    newEvaluation,
                    Diffs.diffLists(keyDiffs, currentEvaluation, newEvaluation),
                    Diffs.diffMaps(keyDiffs, currentEvaluation, newEvaluation)
                )

            // Flows are updated before currentMap is swapped, and only for keys present in the new
            // model.
            for (newEntry in newEvaluation.entries) {
                currentValueFlows[newEntry.key]?.apply {
                    update {
                        newEntry.value
                    }
                }
            }
            currentMap = newEvaluation

            val listDiffs = diffResult.listDiff
            beginCollectionAdds()
            listDiffs.added.forEach {
                transaction.addCall(ItemAddedNotifier<Any>(self, it), thisCollectionListeners)
            }

            beginCollectionUpdates()
            listDiffs.changed.forEach {
                // Changed list entries are cast to Pair2, so the list diff must yield pairs for
                // them or this cast throws ClassCastException.
                transaction.addCall(ItemUpdatedNotifier<Any>(self, it as Pair2<Any, Any>), thisCollectionListeners)
            }

            beginCollectionRemovals()
            listDiffs.removed.forEach {
                transaction.addCall(ItemRemovedNotifier<Any>(self, it), thisCollectionListeners)
            }

            val mapDiffs = diffResult.mapDiff
            beginMapAdds()
            // Each map group goes only to the listeners registered for that entry's key, while the
            // list groups go to the collection-wide set.
            mapDiffs.added.forEach { (key, value) ->
                if (value != null) {
                    itemKeyedListeners.listenersFor(key).also { keyedListeners ->
                        transaction.addCalls(
                            CollectionAddedNotifier(
                                self,
                                key,
                                value
                            ),
                            keyedListeners
                        )
                        listenersToNotify.addAll(keyedListeners)
                    }
                }
            }

            beginMapUpdates()
            mapDiffs.changed.forEach { (key, value) ->
                if (value != null) {
                    itemKeyedListeners.listenersFor(key).also { keyedListeners ->
                        transaction.addCalls(
                            CollectionUpdatedNotifier(
                                self,
                                key,
                                value as Pair2<Any, Any>
                            ),
                            keyedListeners
                        )
                        listenersToNotify.addAll(keyedListeners)
                    }
                }
            }

            beginMapRemovals()
            mapDiffs.removed.forEach { (key, value) ->
                if (value != null) {
                    itemKeyedListeners.listenersFor(key).also { keyedListeners ->
                        transaction.addCalls(
                            CollectionRemovedNotifier(
                                self,
                                key,
                                value
                            ),
                            keyedListeners
                        )
                        listenersToNotify.addAll(keyedListeners)
                    }
                }
            }
        }

        // The whole-model CollectionNotifier is added after every item and entry call of this
        // dispatch, and endChange follows it.
        endMapChanges()

        transaction.addCall(CollectionNotifier<Any>(self, newModel), thisCollectionListeners)

        endChange()

        // Child links receive the raw old model and the new model only after endChange, within the
        // same transaction.
        for (link in childLinks) {
            link.propagate(oldModel, newModel, transaction)
        }
    }

    fun addCollectionListener(listener: CollectionListenerType) {
        notifierQueue.execute(
            androidx.appcompat.app.AddCollectionListenerTask(2, this, listener)
        )
    }

    fun observeCollection(listener: CollectionListenerType) {
        // as room.edit.DispatchRunnable kind 1 (not built yet): the listener joins the collection set
        notifierQueue.execute { collectionListeners.add(listener) }
    }

    fun addMapListener(listener: MapListenerType) {
        // as app.tasks.MultiActionTask kind 2 (not built yet): dropped from every key's set
        notifierQueue.execute { keyedListeners.listenersByKey.keys.asSequence().map(BindingLookup(keyedListeners)).forEach { it?.remove(listener) } }
    }

    fun addKeyedCollectionListener(listener: Refreshable, key: KeyType) {
        notifierQueue.execute(
            com.google.firebase.crashlytics.internal.common.r_2(this, key, listener, 3)
        )
    }

    // The listener leaves the set of that key only; the other keys keep it.
    fun removeKeyedCollectionListener(listener: Refreshable, key: KeyType) {
        notifierQueue.execute { (keyedListeners.listenersByKey[key] as WeakListenerSet<*>?)?.remove(listener) }
    }

    // The listener must also implement KeyValueListener; otherwise the cast throws
    // ClassCastException in the caller before anything reaches notifierQueue.
    fun addKeyListener(listener: Refreshable, key: KeyType) {
        notifierQueue.execute(
            KeyListenerTask(this, key, listener as KeyValueListener)
        )
    }

    // Reads the map from the last dispatch without going through notifierQueue; it returns null
    // before the first dispatch or for a key absent from the current model.
    fun getValue(key: KeyType): ValueType? {
        return currentMap?.get(key)
    }

    // dispatchChange calls these hooks in the order collection adds, updates, removals, map adds,
    // updates, removals, then endMapChanges and endChange; on a first load only the two add hooks
    // run before the end hooks.
    abstract fun beginCollectionAdds()

    abstract fun beginCollectionUpdates()

    abstract fun beginCollectionRemovals()

    abstract fun beginMapAdds()

    abstract fun beginMapUpdates()

    abstract fun beginMapRemovals()

    abstract fun endMapChanges()

    abstract fun endChange()

    abstract fun onItemAdded(
        listener: CollectionListenerType,
        value: ValueType
    )

    abstract fun onItemChanged(listener: CollectionListenerType, old: ValueType, new: ValueType)

    abstract fun onItemRemoved(listener: CollectionListenerType, value: ValueType)

    abstract fun onCollectionReset(
        listener: CollectionListenerType,
        newModel: ModelType
    )

    abstract fun onEntryAdded(listener: MapListenerType, key: KeyType, value: ValueType)

    abstract fun onEntryUpdated(listener: MapListenerType, key: KeyType, value: ValueType)

    abstract fun onEntryRemoved(listener: MapListenerType, key: KeyType, value: ValueType)

    abstract fun onEntryMoved(listener: MapListenerType, key: KeyType, old: ValueType, new: ValueType)
}
