/*
 * Second step of data-refresh recovery: once the home options request finishes, successful or not,
 * it requests the selected home's status through a new emitter from the handler's dispatcher.
 */
package app.errors.handlers

import app.action.CompletionListener
import app.home.action.GetHomeStatusAction
import app.util2.RequestOptions
import com.dordatix.android.kit.weather.errors.action.RefreshDataErrorAction
import com.dordatix.logger.Logger

class HomeStatusCallback(

        val handler: RefreshDataErrorHandler,
        val action: RefreshDataErrorAction) : CompletionListener {

    override fun onComplete(isSuccessful: Boolean) {
        // isSuccessful is not checked; the status request depends only on a home being selected.
        val selectedHomeId = handler.selectedHomeNotifier.validText
        if (selectedHomeId != null) {
            val emitter = handler.dispatcher.createEmitter()
            emitter.sink.options = RequestOptions()
            emitter.register(RefreshDataCallback(action))
            emitter.dispatchOne(GetHomeStatusAction(selectedHomeId))
        } else {
            Logger.log("No selected home to start /getStatus")
        }
    }
}
