/*
 * Turns a device data request into a home update for one module and dispatches it through the
 * source dispatcher. The tracked action's callbacks go with that dispatch. The model is handed
 * back unchanged, with no follow-up action.
 */
package app.devices2

import app.action.LoadResult
import app.action.RequestFactory
import app.action.TrackedValue
import app.dispatch2.ModelDispatcher
import app.home.action.UpdateMode
import app.home.action.ValueAction
import app.home.model.HomeData
import app.home.model.HomeDraft
import app.home.model2.Config
import app.parsers.HomeFieldKeys
import app.sync.ManageModuleIntent
import com.google.common.collect.ImmutableList

internal class ChartQueryHandler : RequestFactory<HomeData, DeviceDataRequest> {

    override fun create(sourceDispatcher: ModelDispatcher<*>, model: HomeData, parameters: DeviceDataRequest, action: TrackedValue<*>): LoadResult<HomeData> {
        val requestBuilder = HomeDraft.HomeDraftBuilder()

        // Home update carrying a single module with its configuration
        val moduleBuilder = ManageModuleIntent.Builder()
                .deviceId(parameters.moduleId)
                .title(parameters.deviceId)
        moduleBuilder.endDate(Config.builder().put(HomeFieldKeys.reset, parameters.deviceId).build())

        requestBuilder.setModules(ImmutableList.of(moduleBuilder.build()))
        requestBuilder.setId(parameters.homeId)

        // PESSIMISTIC mode goes with the dispatch. The callbacks come from the incoming tracked
        // action, so whoever waits on that action is hooked to this update.
        sourceDispatcher.dispatch(ValueAction(requestBuilder.build(), null, UpdateMode.PESSIMISTIC), action.getCallbacks())
        return LoadResult(model)
    }
}
