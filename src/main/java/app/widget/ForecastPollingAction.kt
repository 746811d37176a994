/*
 * Starts a repeating forecast poll while the widget reports loading and stops it otherwise, always
 * returning the model unchanged. One PullingRequest is built per instance, named after this class
 * and set up with CurrentStationBehavior and a FixedDelay of 600000.
 */
package app.widget

import app.action.RequestFactory
import app.action.LoadResult
import app.action.TrackedValue
import app.dispatch2.ModelDispatcher
import app.weather.behavior.CurrentStationBehavior
import behavior.FixedDelay
import behavior.PullingRequest
import behavior.PullingScheduler
import com.dordatix.android.forecast.model.Forecast
import com.google.common.collect.ImmutableList
import widget.LoadingEvent

class ForecastPollingAction constructor(private val pullingManager: PullingScheduler) : RequestFactory<ImmutableList<Forecast>, LoadingEvent> {

    /**
     * The same task object goes to both start and stop, so they always refer to this one poll.
     */
    private val pollingTask = PullingRequest(ForecastPollingAction::class.java.name).apply {
        addBehaviours(CurrentStationBehavior::class.java)
        delay = FixedDelay(600000)
    }

    override fun create(sourceDispatcher: ModelDispatcher<*>, model: ImmutableList<Forecast>, parameters: LoadingEvent, action: TrackedValue<*>): LoadResult<ImmutableList<Forecast>> {
        if (parameters.isLoading) {
            pullingManager.start(pollingTask)
        } else {
            pullingManager.stop(pollingTask)
        }
        return LoadResult(model)
    }
}
