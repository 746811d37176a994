package app.di2

// The remove-module dialog's names (app.module.removal): its presenter's loader and load callback;
// the global dispatcher, a module state, its status query and the request tracker of this generation.
import app.dispatch.CreatorDispatcher as GlobalDispatcher
import app.sync.SyncState as Module
import app.params.MeasureQueryParams as ModuleQuery
import app.module.removal.ModuleLoadListener as ModuleRefresher
import app.module.removal.LoadCallbackAdapter as PresenterModuleListener
import app.action.CallbackTracker as RequestCallbacks

class ModuleLoader(globalDispatcher: GlobalDispatcher) : ModuleRefresher {
    private val globalDispatcher: GlobalDispatcher
    /**
     * Without loaded data, a ModuleQuery for this home and module is sent, and the callbacks
     * decide what follows. With data present, the checks are scheduled now.
     */
    override fun onModuleLoaded(module: Module, listener: PresenterModuleListener) {
        if (module.loadedData() == null) {
            val callbacks = RequestCallbacks()
            callbacks.setCompletionListener(ResultCallback(listener))
            callbacks.resultFilter = ErrorCallback(listener)
            globalDispatcher.dispatchAll(setOf(ModuleQuery(module.homeId(), module.moduleId())), callbacks)
        } else {
            // The module data is already there, so the delayed checks are scheduled right away.
            val presenter = listener.presenter
            // The refresh runs after 10 s and the removal timeout after 20 s, even though the
            // timeout is posted first.
            presenter.handler.postDelayed(presenter.removalTimeout, 20000L)
            presenter.handler.postDelayed(presenter.refreshRunnable, 10000L)
        }
    }

    init {
        this.globalDispatcher = globalDispatcher
    }
}

// The names this loader and its callbacks read, on the module state and the remove-module presenter:
// a module's loaded data is its data map (the kit Module's data(), filled with its status), its home
// and module ids; the presenter's 20 s removal timeout is its retryRunnable (textfield.RemovalTimeoutTask, kind 1) and its 10 s
// home refresh its timeoutRunnable (StationTask, which NetworkStateListener re-posts), as the kit's
// RemoveModuleInteractorImpl posts its timeout and retry runnables.
internal fun Module.loadedData() = startDate()
internal fun Module.homeId(): String = deviceName()
internal fun Module.moduleId(): String = deviceId()
internal val app.module.removal.RemoveModulePresenterImpl.removalTimeout get() = retryRunnable
internal val app.module.removal.RemoveModulePresenterImpl.refreshRunnable get() = timeoutRunnable
