package app.di2

import removemodule.ModuleErrorRunnable
import removemodule.ModuleRefresher
import removemodule.PresenterModuleListener
import requests.ErrorListener

class ErrorCallback(listener: PresenterModuleListener) : ErrorListener<Any?> {
    private val listener: ModuleRefresher.Listener
    /**
     * Error handling is posted to the presenter's handler rather than run here. The method always
     * returns true, whatever willRetry is.
     */
    override fun accept(ignored: Any?, e: Error, willRetry: Boolean): Boolean {
        val moduleListener = listener as PresenterModuleListener
        moduleListener.presenter.handler.post(ModuleErrorRunnable(moduleListener, e))
        return true
    }

    init {
        this.listener = listener
    }
}
