package app.di2

import dispatch.GlobalDispatcher
import modules.Module
import queries.ModuleQuery
import removemodule.ModuleRefresher
import removemodule.PresenterModuleListener
import requests.RequestCallbacks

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
            callbacks.errorListener = ErrorCallback(listener)
            globalDispatcher.execute(setOf(ModuleQuery(module.homeId(), module.moduleId())), callbacks)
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
