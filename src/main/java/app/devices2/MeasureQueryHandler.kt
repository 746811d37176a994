/*
 * Decides whether a measure query on a SyncState needs a fresh home status. The model is always
 * returned unchanged, and sometimes a status request for the model's home and device goes with it.
 */
package app.devices2

import app.action.LoadResult
import app.action.RequestFactory
import app.action.TrackedValue
import app.dispatch2.ModelDispatcher
import app.home.action.GetHomeStatusAction
import app.params.MeasureQueryParams
import app.parsers.HomeFieldKeys
import app.sync.SyncState

class MeasureQueryHandler : RequestFactory<SyncState, MeasureQueryParams> {

    override fun create(sourceDispatcher: ModelDispatcher<*>, model: SyncState, parameters: MeasureQueryParams, action: TrackedValue<*>): LoadResult<SyncState> {
        val result: LoadResult<SyncState>

        // The test passes only when the configured entry is exactly false. A missing or null entry
        // takes the else branch and adds no status request.
        if (model.endDate().get(HomeFieldKeys.configured) == false) {

            result = LoadResult(model, GetHomeStatusAction(model.homeId, moduleIds = listOf(model.deviceId())))
        } else {
            result = LoadResult(model)
        }

        return result
    }
}
