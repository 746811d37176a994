package app.observable

import app.model4.Refreshable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Notifier that keeps the latest model in a state flow and notifies its listeners and child
 * notifiers when the model changes.
 *
 */
abstract class StatefulNotifier<ModelType, ListenerType : Refreshable> : ListenerNotifier<ModelType, ListenerType>() {

    val stateFlow = MutableStateFlow<ModelType?>(null)

    final override fun dispatchChange(oldModel: ModelType?, newModel: ModelType, transaction : Transaction) {
        currentModel = newModel
        // An equal model is dropped, with no flow update, listener call or child propagation, but
        // currentModel is still set. A null old model always counts as a change.
        if (oldModel == null || oldModel != newModel) {
            stateFlow.update { newModel }
            if (shouldNotify()) {
                transaction.addCall(ListenerCall(this, newModel), listeners)
            }
            childLinks.forEach { it.propagate(oldModel, newModel, transaction) }
        }
    }

}
