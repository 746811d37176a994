package app.home.state

import app.action.CallbackTracker
import app.action.CompletionListener
import app.action.ResultFilter
import app.action.Tracker
import app.action.TrackedValue
import app.dispatch2.ModelDispatcher
import app.home.action.BaseParcelableAction
import java.util.Collections
import java.util.UUID

/**
 * Helper used to "merge" concurrent requests, and to notify all callbacks listening for a result when their associated request is finished.
 */
internal class PendingRequests {
    /**
     * Keyed by action parameters, so these need value equality. An entry lives until no queued or
     * rejected callbacks remain for its parameters.
     */
    private val promisesByParams: MutableMap<BaseParcelableAction, PromiseQueue>
            = LinkedHashMap()

    fun dispatch(
        sourceDispatcher: ModelDispatcher<*>,
        parameters: BaseParcelableAction,
        action: TrackedValue<*>
    ) {
        // The hold is taken before queueing, and PromiseResolver releases it when the shared
        // request completes.
        action.callbacks.acquire()
        val promiseId: UUID?
        synchronized(promisesByParams) {
            var promisesList = promisesByParams[parameters]
            if (promisesList == null) {
                promisesList = PromiseQueue()
                promisesByParams[parameters] = promisesList
            }
            // Only the caller that finds an empty queue gets an id and dispatches. Later callers
            // just join the queue and wait.
            promiseId = if (promisesList.promises.isEmpty()) {
                // We are the first!
                UUID.randomUUID()
            } else {
                null
            }
            promisesList.promises.add(action.callbacks)
        }
        if (promiseId != null) {
            val tracker = CallbackTracker()
            tracker.resultFilter = PromiseRejecter(promisesByParams, promiseId)
            tracker.setCompletionListener(PromiseResolver(promisesByParams, parameters, promiseId))
            // The rejecter and resolver share promiseId, which links an error batch to this
            // dispatch.
            sourceDispatcher.dispatchAll(Collections.singleton(parameters as Any), tracker)
        }
    }

    /**
     * Called when any/all callbacks depending on a particular request need to receive an error notice.
     */
    class PromiseRejecter internal constructor(
        private val promisesMap: MutableMap<BaseParcelableAction, PromiseQueue>,
        private val id: UUID
    ) : ResultFilter {
        override fun accept(actionParameters: Any, error: Error, pending: Boolean): Boolean {
            val promises = synchronized(promisesMap) {
                val promisesList =
                    promisesMap[actionParameters] ?: throw IllegalStateException("No promises list.")
                val promisesById = promisesList.promisesById
                    ?: LinkedHashMap<UUID, MutableList<Tracker>>().also {
                        promisesList.promisesById = it
                    }
                // On the first error for this id, all queued callbacks move into a batch under the
                // id. Later errors for the same id reach that same batch.
                promisesById[id]?: run {
                    promisesList.promises.toMutableList().also {
                        promisesList.promises.clear()
                        promisesById[id] = it
                    }
                }
            }
            var ret = true
            for (tracker in promises) {
                ret = ret and tracker.onResult(actionParameters, error, pending)
            }
            // Reports acceptance if every callback accepted, or if the result is still pending.
            return ret || pending

        }
    }

    /**
     * Called when any/all callbacks depending on a particular request need to be released.
     */
    class PromiseResolver internal constructor(
        private val promisesMap: MutableMap<BaseParcelableAction, PromiseQueue>,
        private val parameters: BaseParcelableAction,
        private val id: UUID
    ) : CompletionListener {
        override fun onComplete(pending: Boolean) {
            val removed = synchronized(promisesMap) {
                val promisesList =
                    promisesMap[parameters] ?: throw IllegalStateException("No promises list.")
                val rejectedPromises = promisesList.promisesById
                // Callbacks that saw an error are released as their batch. Otherwise everything
                // still queued is released.
                val rejected = rejectedPromises?.remove(id)
                if (rejected != null) {
                    // Prioritize removing the rejected requests.
                    // -> Release all of them!
                    rejected
                } else {
                    // The callbacks have not received an error.
                    // -> Release all of them!
                    val removed = promisesList.promises.toList()
                    promisesList.promises.clear()
                    removed
                }.also {
                    when {
                        // Removes the entry only once nothing is queued or awaiting release under
                        // any id.
                        promisesList.promises.isEmpty() && (rejectedPromises == null || rejectedPromises.isEmpty()) -> promisesMap.remove(parameters)

                    }
                }
            }
            for (tracker in removed) {
                tracker.release()
            }
        }
    }

    /**
     * The list of callbacks to execute once a request completes
     */
    class PromiseQueue {
        /**
         * The callbacks waiting for the request. They will be released once the associated request completes.
         */
        val promises: MutableList<Tracker> = ArrayList()
        /**
         * The callbacks that were notified of an error, by request id. They will be released once the associated request completes.
         */
        var promisesById: MutableMap<UUID, MutableList<Tracker>>? = null
    }
}
