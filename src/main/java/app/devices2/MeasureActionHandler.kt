/*
 * Answers measure-action parameters against a SyncState. create reads the parameters' moduleAction
 * and then throws NullPointerException, so it never returns a LoadResult. The constructor wraps
 * the MeasureCreator in a DelayedHandler bound to the main looper.
 */
package app.devices2

import android.os.Looper
import app.action.LoadResult
import app.action.RequestFactory
import app.action.TrackedValue
import app.dispatch.MeasureCreator
import app.dispatch2.ModelDispatcher
import app.home.state.DelayedHandler
import app.params.MeasureActionParams
import app.sync.SyncState

class MeasureActionHandler(
    /**
     * Dispatch modules actions.
     */
    moduleDispatcher: MeasureCreator) : RequestFactory<SyncState, MeasureActionParams> {

    private val handler: DelayedHandler = DelayedHandler(
            Looper.getMainLooper(),
            moduleDispatcher)


    override fun create(sourceDispatcher: ModelDispatcher<*>, model: SyncState, parameters: MeasureActionParams, action: TrackedValue<*>): LoadResult<SyncState> {
        val moduleAction = parameters.moduleAction

        throw NullPointerException()
    }
}
