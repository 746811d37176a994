package app.weather.behavior

import app.action.CallbackTracker
import app.dispatch.CreatorDispatcher
import app.weather.StationValidator
import behavior.BehaviorScheduler
import behavior.Marker
import forecast5.ForecastDetails
import java.util.Collections

class CurrentStationBehavior(val globalDispatcher: CreatorDispatcher,
                             val currentStationNotifier: StationValidator) : Marker {

    override fun handle(behaviorListener: BehaviorScheduler) {

        /** Perform the following actions :
         * - if we have a current station, we dispatch a request for it through the dispatcher.
         *  
         * - the callbacks attached to the request forward its error or its completion
         * to the behaviorListener.
         *
         * - without a current station, the behaviorListener is notified of an error.
         */


    val currentStationId = currentStationNotifier.validStation
        // callTracker is null exactly when there is no valid station. Otherwise one
        // ForecastDetails request for the station id is dispatched.
        val callTracker = currentStationId?.let {
            CallbackTracker().apply {
                // Both callbacks are attached before dispatchAll, so the scheduler hears of any
                // result.
                resultFilter = BehaviorErrorCallback(behaviorListener)
                setCompletionListener(BehaviorResultCallback(behaviorListener))
                globalDispatcher.dispatchAll(Collections.singleton(ForecastDetails(it.id(), null, true)), this)
            }
        }

        // Without a station the scheduler must still finish, so it is given an error.
        if(callTracker==null) {
            behaviorListener.onExecutionFinished(Error("Failed to retrieve currently selected station."))
        }

    }
}
