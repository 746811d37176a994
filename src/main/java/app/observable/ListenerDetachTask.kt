/*
 * When run, removes the listener from the weak listener set stored under key in the store's
 * keyedListeners; nothing happens if no set exists.
 */
package app.observable

import app.forecast3.ForecastListener
import app.model4.Refreshable

class ListenerDetachTask(
    val store : ObservableCollectionMap<Any, Any, Collection<Any>, Refreshable, Refreshable>,
    val key : Any,
    listener : ForecastListener
) : Runnable {
    val listener : Refreshable = listener

    override fun run() {
        (store.keyedListeners.listenersByKey[key] as WeakListenerSet<Any?>?)?.remove(listener);
    }
}
