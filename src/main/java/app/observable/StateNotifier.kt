/*
 * Base for notifiers that turn a model change into queued listener calls and pass derived models
 * down to child notifiers. Subclasses implement dispatchChange. A child is attached through
 * addChildNotifier with a Reducer, and each ChildLink reduces the old and new parent models and
 * forwards both to the child's dispatchChange with the same Transaction. A Transaction only
 * collects pairs of a call and its target listener set and runs nothing itself. One serial queue
 * is shared by every notifier.
 */
package app.observable

import com.dordatix.dispatch.DispatchQueue
import com.dordatix.dispatch.DispatchQueueType as ExecutorType
import java.util.LinkedList
import kotlin.jvm.JvmField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class StateNotifier<ModelType> {

    companion object {
        @JvmField
        val notifierQueue:DispatchQueue = DispatchQueue("NotifierQueue", ExecutorType.Serial)
    }

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    @JvmField
    val childLinks = mutableSetOf<ChildLink<ModelType, *>>()

    fun interface Reducer<ModelType, ChildModelType> {

        /** Obtain [ChildModelType] from [ModelType]
         *
         * @param parentModel parent model
         * @return child model
         */
        fun reduce(parentModel: ModelType): ChildModelType
    }


    class ChildLink<ModelType, ChildModelType>(
        val childNotifier: StateNotifier<ChildModelType>,
        val reducer: Reducer<ModelType, ChildModelType>) {
        /**
         * The last parent instance seen and the child model reduced from it.
         */
        var currentModel: ModelType? = null
        var currentChildModel: ChildModelType? = null

        fun propagate(oldModel: ModelType?, newModel: ModelType, transaction: Transaction) {
            // Example: after propagate(a, b), a later propagate(b, c) reuses the cached child of b
            // and only reduces c. A null old model gives a null old child.
            val oldChildModel: ChildModelType? = if (oldModel != null) {
                if (currentModel === oldModel) {
                    currentChildModel ?: reducer.reduce(oldModel)
                } else {
                    reducer.reduce(oldModel)
                }
            } else {
                null
            }
            val newChildModel = reducer.reduce(newModel)
            childNotifier.dispatchChange(oldChildModel, newChildModel, transaction)
            currentModel = newModel
            currentChildModel = newChildModel
        }
    }

    fun <ChildModelType> addChildNotifier(notifier: StateNotifier<ChildModelType>, reducer: Reducer<ModelType, ChildModelType>) {
        val link = ChildLink(notifier, reducer)
        childLinks.add(link)
    }


    class Transaction {
        fun addCall(call: WeakListenerSet.Consumer2<*>, listeners: WeakListenerSet<*>?) {
            pendingCalls.add(Pair2(call, listeners))
        }

        fun addCalls(call: KeyedListeners.KeyedConsumer<*>, targets: LinkedList<WeakListenerSet<*>>) {
            // keyed calls are stored in the same list as the listener calls
            @Suppress("UNCHECKED_CAST")
            val list = pendingCalls as ArrayList<Pair2<Any, WeakListenerSet<*>?>>
            // Each target set gets its own pending entry, so a keyed call with three targets adds
            // three pairs.
            for (listenerSet in targets) {
                list.add(Pair2(call, listenerSet))
            }
        }

        val pendingCalls = ArrayList<Pair2<WeakListenerSet.Consumer2<*>, WeakListenerSet<*>?>>()
        val changedKeys = LinkedHashSet<Any>()
    }

    abstract fun dispatchChange(oldModel: ModelType?, newModel: ModelType, transaction : Transaction)


}
