/*
 * Completion listener for the module status request that ModuleLoader starts. On failure it
 * schedules the presenter's removal timeout at 20 s and its refresh at 10 s, the same two posts
 * ModuleLoader makes when the data is already loaded; on success it does nothing.
 */
package app.di2

// The remove-module dialog's names (app.module.removal).
import app.module.removal.ModuleLoadListener as ModuleRefresher
import app.module.removal.LoadCallbackAdapter as PresenterModuleListener
import app.action.CompletionListener

class ResultCallback(listener: PresenterModuleListener) : CompletionListener {
    private val listener: ModuleRefresher.Callback
    override fun onComplete(success: Boolean) {
        if (!success) {
            val presenter = (listener as PresenterModuleListener).presenter
            presenter.handler.postDelayed(presenter.removalTimeout, 20000L)
            presenter.handler.postDelayed(presenter.refreshRunnable, 10000L)
        }
    }

    init {
        this.listener = listener
    }
}
