/*
 * First step of data-refresh recovery: it requests home options, then HomeStatusCallback uses this
 * handler's dispatcher and selectedHomeNotifier to fetch the selected home's status.
 */
package app.errors.handlers

import app.dispatch2.ModelActionDispatcher
import app.error.ErrorActionHandler
import app.events2.ConfirmAction
import app.home.action.HomeOptionsAction
import app.util2.RequestOptions
import com.dordatix.android.kit.weather.errors.action.RefreshDataErrorAction
import com.dordatix.base.model.error.FormattedErrorAction

class RefreshDataErrorHandler(

        val dispatcher: ModelActionDispatcher<*>,
        val selectedHomeNotifier: ConfirmAction) : ErrorActionHandler<RefreshDataErrorAction>() {

    override fun handleErrorAction(baseAction: FormattedErrorAction) {
        val action = baseAction as RefreshDataErrorAction
        // Options and the callback are set on the new emitter before dispatchOne, so the dispatch
        // runs with them in place.
        val emitter = dispatcher.createEmitter()
        emitter.sink.options = RequestOptions()
        emitter.register(HomeStatusCallback(this, action))
        emitter.dispatchOne(HomeOptionsAction())
    }
}
