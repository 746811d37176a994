/*
 * Adapts ErrorCallback to a presenter callback: onFailure2 posts listener.onStart and onRetry
 * posts listener.onStop to the main-thread executor, and onRetry always returns true.
 */
package app.ui

import api.error.ApiError
import app.threading.MainThreadExecutorHolder
import app.ui4.ErrorCallback

class ListenerCallback(private val listener: PresenterHolder.PresenterCallback) : ErrorCallback {

    override fun onFailure2() {
        MainThreadExecutorHolder.mainThreadExecutor.execute {
            listener.onStart()
        }
    }

    override fun onRetry(error: ApiError, isCritical: Boolean): Boolean {
        MainThreadExecutorHolder.mainThreadExecutor.execute {
            listener.onStop()
        }
        return true
    }

}
