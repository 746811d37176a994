/*
 * Loads the configuration of the selected home as a scheduled behavior. It reads any cached
 * configs for that home from disk and dispatches one config action that carries that cache. The
 * tracker's two listener adapters report the outcome back to the scheduler. With no selected home,
 * the run ends at once with an error.
 */
package app.behavior

import app.action.CallbackTracker
import app.apicache.HomeDiskCache
import app.apicache.VersionedCacheKey
import app.dispatch2.ActionRouter
import app.events2.ConfirmAction
import app.home.action.GetHomeConfigsAction as ConfigAction
import behavior.BehaviorScheduler
import behavior.PullingCallback
import java.util.Collections

class ConfigBehavior(
    selectedHomeNotifier: ConfirmAction,
    dispatcher: ActionRouter<*>,
    apiCache: HomeDiskCache
) : PullingCallback {

    private val selectedHomeNotifier: ConfirmAction
    private val dispatcher: ActionRouter<*>
    private val apiCache: HomeDiskCache

    init {
        this.selectedHomeNotifier = selectedHomeNotifier
        this.dispatcher = dispatcher
        this.apiCache = apiCache
    }

    override fun handle(behaviorListener: BehaviorScheduler) {
        val selectedHome = selectedHomeNotifier.validText
        if (selectedHome != null) {
            // The key is lowercased, so a home named "Main" reads the entry "configs_main".
            val cacheKey = ("configs_" + selectedHome).lowercase()
            val cachedString = apiCache.readString(cacheKey)
            // Cached text is wrapped with the flag false; a missing cache entry becomes null, and
            // the action is still dispatched.
            val cachedData = if (cachedString != null) VersionedCacheKey(
                cachedString,
                false
            ) else null
            // Errors go to the scheduler through the result filter, and clean completion goes
            // through the completion listener.
            val tracker = CallbackTracker()
            tracker.resultFilter = BehaviorErrorListener(behaviorListener)
            tracker.setCompletionListener(BehaviorCompletionListener(behaviorListener))
            dispatcher.dispatchAll(
                Collections.singleton(ConfigAction(selectedHome, cachedData)),
                tracker
            )
        } else {
            // No dispatch happens in this branch, so the scheduler hears of the run only through
            // this error.
            behaviorListener.onExecutionFinished(Error("No selected home"))
        }
    }
}
