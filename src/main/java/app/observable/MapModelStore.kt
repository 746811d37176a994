/*
 * Holds a map as its model and turns each replacement into listener calls queued on a transaction.
 * dispatchChange stores the map, publishes it to modelFlow and existing key flows, then queues
 * added, updated and removed calls per key, each kind only when its wants method returns true.
 * Every listener set reached by such a call also gets one ModelNotifier, which by default hands
 * over an ImmutableMap copy through onPublished. Child links are propagated last.
 */
package app.observable

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.model4.Refreshable
import com.google.common.collect.ImmutableMap

public abstract class MapModelStore<KeyType, ValueType, ListenerType : Refreshable>(value: Any?) : ObservableStore<KeyType, ValueType, Map<KeyType, ValueType>, ListenerType>(value as KeyType) {

    /**
     * Only keys already present here get their flow value replaced; dispatchChange adds no
     * entries.
     */
    val keyFlows = LinkedHashMap<KeyType, MutableStateFlow<ValueType>>()

    val modelFlow = MutableStateFlow<Map<KeyType, ValueType>?>(null)

    abstract fun onAdded(listener: ListenerType, key: KeyType, value: ValueType)

    abstract fun onRemoved(listener: ListenerType, key: KeyType, value: ValueType)

    abstract fun onUpdated(listener: ListenerType, key: KeyType, oldV: ValueType, newV: ValueType)

    /**
     * Each wants method gates one kind of per-key call, and with it the whole-model call for
     * listener sets only that kind would reach.
     */
    abstract fun wantsAdded() : Boolean

    abstract fun wantsRemoved() : Boolean

    abstract fun wantsUpdated() : Boolean

    /** The whole new model for a listener; a store that overrides onModelChanged itself needs none. */
    open fun onPublished(listener: ListenerType, model: ImmutableMap<KeyType, ValueType>) {}

    /**
     * ImmutableMap.copyOf throws on null keys or values; when called through ModelNotifier, that
     * exception is caught and logged there.
     */
    override fun onModelChanged(listener: ListenerType, model: Map<KeyType, ValueType>) = onPublished(listener, ImmutableMap.copyOf(model))

    override fun dispatchChange(old: Map<KeyType, ValueType>?, newModel: Map<KeyType, ValueType>, transaction: StateNotifier.Transaction) {


        model = newModel

        // model is replaced before this check, so an equal map still becomes the stored model
        // without queuing anything.
        if (old != null && old == newModel) return

        modelFlow.update {
            newModel
        }
        // push each key's new value into its flow, if one is observed
        for ((k, v) in newModel) {
            keyFlows[k]?.let {
                it.value = v
            }
        }


        // A LinkedHashSet, so a listener set reached through three keys still gets one whole-model
        // call, in first-reached order.
        val notifiedListeners = LinkedHashSet<WeakListenerSet<*>>();

        if (old == null) {
            if (wantsAdded()) {
                for (k in newModel.keys) {
                    val value = newModel[k] ?: continue
                    val listeners = this.listeners.listenersFor(k)
                    transaction.addCalls(KeyValueAddedNotifier(this as MapModelStore<Any?, Any, Refreshable>, k, value), listeners)
                    notifiedListeners.addAll(listeners)
                }
            }
        } else {
            val diff = Diffs.diffMaps(Diffs.diffSets(old.keys, newModel.keys), old, newModel)

            if (wantsAdded()) {

                for (k in diff.added.keys) {
                    val value = diff.added[k] ?: continue
                    val listeners = this.listeners.listenersFor(k)
                    transaction.addCalls(KeyValueAddedNotifier(this as MapModelStore<Any?, Any, Refreshable>, k, value), listeners)
                    notifiedListeners.addAll(listeners)
                }
            }

            if (wantsUpdated()) {
                for (k in diff.changed.keys) {
                    // Each changed entry holds the old and new value as a pair.
                    val value = diff.changed[k] as Pair2<Any, Any>? ?: continue
                    val listeners = this.listeners.listenersFor(k)
                    transaction.addCalls(KeyValueUpdatedNotifier(this as MapModelStore<Any?, Any, Refreshable>, k, value), listeners)
                    notifiedListeners.addAll(listeners)
                }
            }

            if (wantsRemoved()) {
                for (k in diff.removed.keys) {
                    val value = diff.removed[k] ?: continue
                    val listeners = this.listeners.listenersFor(k)
                    transaction.addCalls(KeyValueRemovedNotifier(this as MapModelStore<Any?, Any, Refreshable>, k, value), listeners)
                    notifiedListeners.addAll(listeners)
                }
            }
        }

        // listeners reached by a per-key call also get the whole new model
        if (isReady() && (old == null || old != newModel)) {
            val modelNotifier = ModelNotifier(this as MapModelStore<Any?, Any, Refreshable>, newModel as Map<Any?, Any>)
            for(l in notifiedListeners) {
                transaction.addCall(modelNotifier, l)
            }
        }

        // Child links run after every call of this store is queued.
        for (cl in childLinks) {
            cl.propagate(old, newModel, transaction)
        }
    }

    /**
     * Null before the first dispatch or for an absent key.
     */
    override fun loadValue(key : KeyType) = model?.get(key)
}
