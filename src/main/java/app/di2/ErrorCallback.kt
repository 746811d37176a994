/*
 * Forwards load errors to the remove-module presenter, and ModuleLoader installs it as the result
 * filter of its status request. accept posts an ErrorDispatchTask holding the listener and the
 * error onto the presenter's handler, so the error is handled on that handler's thread, and it
 * returns true for every error.
 */
package app.di2

// The remove-module dialog's names (app.module.removal) and this generation's result filter.
import app.module.removal.ErrorDispatchTask as ModuleErrorRunnable
import app.module.removal.ModuleLoadListener as ModuleRefresher
import app.module.removal.LoadCallbackAdapter as PresenterModuleListener
import app.action.ResultFilter as ErrorListener

class ErrorCallback(listener: PresenterModuleListener) : ErrorListener {
    private val listener: ModuleRefresher.Callback
    override fun accept(ignored: Any?, e: Error, willRetry: Boolean): Boolean {
        val moduleListener = listener as PresenterModuleListener
        moduleListener.presenter.handler.post(ModuleErrorRunnable(moduleListener, e))
        return true
    }

    init {
        this.listener = listener
    }
}
