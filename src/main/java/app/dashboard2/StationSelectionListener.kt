/*
 * Reacts to a station check by syncing the presenter's listeners with the current valid station.
 * On a new station id it moves the forecast key listener from the previous id to the new one,
 * moves the home listener to the station's home, and dispatches a forecast request. These steps
 * share state through owner.selectedStationId and removeHomeListener. With any valid station it
 * then shows details and the last update, and with none it only logs.
 */
package app.dashboard2

import com.dordatix.android.kit.weather.models.ModuleRole
import app.action.CallbackTracker
import app.ui.forceUiEdit
import app.weather.StationCheckListener
import forecast5.ForecastDetails
import com.dordatix.logger.Logger
import com.dordatix.android.kit.weather.models.devices.WeatherStation
import app.dashboard2.ErrorHandler as StationResultFilter

class StationSelectionListener(private val owner: DashboardPresenter) :
        StationCheckListener {
    /**
     * Undo closure for the home listener added last. It is null before the first change and is
     * invoked before each new registration, so only one home id is listened to.
     */
    private var removeHomeListener: (() -> Unit)? = null

    override fun onStationChecked() {
        val currentStation = owner.currentStationNotifier.validStation
        currentStation?.let { station ->
            val id = station.id()
            // An unchanged id skips all re-registration and the forecast dispatch.
            if (id != owner.selectedStationId) {
                val previousId = owner.selectedStationId
                val obs = owner.forecastsObserver
                val notifier = owner.forecastsNotifier
                // Null on the first selection, when there is no listener to remove.
                if (previousId != null) {
                    notifier.removeKeyedCollectionListener(obs, previousId)
                }
                owner.selectedStationId = id
                // Admin-role stations whose weather map visibility is still unset (null) also post
                // forceUiEdit.
                if (station.role() == ModuleRole.ADMIN &&
                        station.isVisibleOnWeatherMap() == null) {
                    owner.handler.post(forceUiEdit(owner, 1))
                }
                notifier.addKeyListener(obs, id)
                val homeId = station.homeId()
                val homeObserver = owner.stationsObserver
                val homesNotifier = owner.weatherHomesNotifier
                removeHomeListener?.invoke()
                homesNotifier.addKeyListener(homeObserver, homeId)
                removeHomeListener = {
                    homesNotifier.removeKeyedCollectionListener(homeObserver, homeId)
                }
                // Dispatch a forecast request for the selected station.
                val dispatcher = owner.globalDispatcher
                val listener = CallbackTracker()
                // Request errors go through ErrorHandler, imported here as StationResultFilter.
                listener.resultFilter = StationResultFilter(owner)
                val outdoorModule = station.outdoorModule()
                // Module preference is outdoor module, then renmeren, then cyvilor. Null
                // when the station has none.
                val moduleId = if (outdoorModule != null) {
                    outdoorModule.id()
                } else {
                    val renmeren = station.renmeren()
                    if (renmeren != null) {
                        renmeren.id()
                    } else {
                        val cyvilor = station.cyvilor()
                        if (cyvilor != null) {
                            cyvilor.id()
                        } else {
                            null
                        }
                    }
                }
                // Sends one ForecastDetails for the station id and the chosen module id, which may
                // be null.
                dispatcher.dispatchAll(
                        setOf(ForecastDetails(id, moduleId, true)),
                        listener
                )
            }
            owner.showStationDetails()
            owner.showLastUpdate(station.lastStatusTime())
        } ?: run {
            Logger.log("Failed to retrieve current station.")
        }
    }

    /**
     * Nothing to do on refresh.
     */
    override fun refresh() {

    }
}

// The listener's names of the kit station's role, modules and last status time.
private fun WeatherStation.role() = getRole()
private fun WeatherStation.outdoorModule() = getOutdoorModule()
private fun WeatherStation.renmeren() = getRenmeren()
private fun WeatherStation.cyvilor() = getCyvilor()
private fun WeatherStation.lastStatusTime() = getLastStatusTime()
