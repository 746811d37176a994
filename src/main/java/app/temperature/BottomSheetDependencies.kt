package app.temperature

import app.dispatch.CreatorDispatcher
import app.events2.LocationAction
import app.weather.StationDataAdapter

/**
 * Holds the user notifiers and the dispatcher
 */
class BottomSheetDependencies (
    val userNotifier: LocationAction,
    val weatherUserNotifier : StationDataAdapter,
    val dispatcher: CreatorDispatcher
)
