/*
 * Replaces a dispatcher's model with the given one. When the dispatcher has a store, it also posts
 * the change from old to new model to the notifier queue with a fresh, held tracker.
 */
package app.dispatch2

import app.action.CallbackTracker
import app.observable.StateNotifier
import app.observable.ModelUpdateRunnable as StateUpdateTask

internal class ModelUpdateRunnable : Runnable {

    private val dispatcher: ModelDispatcher<Any>
    private val model: Any

    constructor(dispatcher: ModelDispatcher<Any>, model: Any) {
        this.dispatcher = dispatcher
        this.model = model
    }

    override fun run() {
        val config = dispatcher
        val store = config.store
        if (store != null) {
            // The old model is read before the assignment at the end, so the store task receives
            // the prior value.
            val oldModel = dispatcher.model
            val newModel = model
            val tracker = CallbackTracker()
            tracker.acquire()
            val runnable = StateUpdateTask(
                store as StateNotifier<Any?>,
                oldModel,
                newModel,
                tracker
            )
            StateNotifier.notifierQueue.execute(runnable)
        }
        // The model is assigned even when there is no store.
        config.model = model
    }
}
