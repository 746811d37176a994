package app.observable

import app.model4.Refreshable

class ListenerCall<ModelType, ListenerType : Refreshable>(

        // the notifier that owns this call
        val owner: StatefulNotifier<ModelType, ListenerType>,

        // model passed to the listener
        val value: ModelType

) : WeakListenerSet.Consumer2<ListenerType> {
    
    /**
     * The listener gets the model captured when the transaction queued this call, not the
     * notifier's current model.
     */
    override fun accept(listener: ListenerType) {
        owner.notifyListener(listener, value)
    }
    
}
