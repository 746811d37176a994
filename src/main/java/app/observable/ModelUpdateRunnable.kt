/*
 * Applies one model change to a notifier and then delivers what that change queued. run dispatches
 * into a fresh Transaction, invokes each queued action on its listener set, refreshes every
 * changed key, and releases the tracker last.
 */
package app.observable

import app.action.Tracker
import com.dordatix.logger.Logger

class ModelUpdateRunnable(private val owner: StateNotifier<Any?>, private val oldModel: Any?,
                                   private val newModel: Any?, private val actionPromise: Tracker
) : Runnable {

    override fun run() {
        val oldModel = oldModel
        val newModel = newModel
        val owner = owner
        val actionPromise = actionPromise
        val transaction = StateNotifier.Transaction()
        // A dispatch failure is logged, not rethrown, so calls queued before it still run and the
        // tracker is still released.
        try {
            owner.dispatchChange(oldModel, newModel, transaction)
        } catch (e: Exception) {
            Logger.error(e)
        }
        for (call in transaction.pendingCalls) {
            val listeners = call.second
            val action = call.first
            if (listeners != null && action != null) {
                @Suppress("UNCHECKED_CAST")
                (listeners as WeakListenerSet<Any>).forEach(action as WeakListenerSet.Consumer2<Any>, transaction.changedKeys)
            }
        }
        val keysToRefresh = transaction.changedKeys
        for (v in keysToRefresh) {
            (v as app.model4.Refreshable).refresh()
        }
        actionPromise.release()
    }
}
